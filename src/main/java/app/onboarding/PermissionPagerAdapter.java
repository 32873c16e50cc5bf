/*
 * Pager adapter with one PermissionFragment for each entry in
 * OnboardingPermission.listedPermissions; each page receives its own index, so list order sets
 * page order.
 */
package app.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.teldabex.sqedit.ui.onboarding.fragments.PermissionFragment;

import app.onboarding2.OnboardingPermission;

public class PermissionPagerAdapter extends FragmentPagerAdapter {

        public PermissionPagerAdapter(FragmentManager fm) {
            // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
            // the visible page reaches the resumed state.
            super(fm, 1);
        }

        @Override
        public Fragment getItem(int position) {
            return PermissionFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return OnboardingPermission.listedPermissions.size();
        }
    }
