package app.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.w_2;

import com.teldabex.sqedit.ui.onboarding.fragments.PermissionFragment;

import app.onboarding2.OnboardingPermission;

/**
 * One page per listed onboarding permission; each page gets its position.
 */
public class PermissionPagerAdapter extends b0_2 {

        public PermissionPagerAdapter(w_2 fm) {
            super(fm, 1);
        }

        @Override
        public Fragment t(int position) {
            return PermissionFragment.newInstance(position);
        }

        @Override
        public int d() {
            // The page count follows the size of listedPermissions.
            return OnboardingPermission.listedPermissions.size();
        }
    }
