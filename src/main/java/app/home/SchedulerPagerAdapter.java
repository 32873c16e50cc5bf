/*
 * Supplies the fragments for a pager. getCount exposes two pages: the scheduler page at 0 and
 * drafts at 1.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.dialog.BaseFragment;
import app.email.ui.DraftsFragment;
import app.email.ui.EmailFragment;
import com.teldabex.sqedit.ui.home.fragments.scheduler.SchedulerPagerFragment;

public class SchedulerPagerAdapter extends FragmentPagerAdapter {
    public SchedulerPagerAdapter(FragmentManager fm) {
        // Behaviour flag 1 makes FragmentPagerAdapter resume only the current fragment.
        super(fm, 1);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return SchedulerPagerFragment.newInstance();
        } else if (position == 1) {
            return DraftsFragment.newInstance();
        } else if (position == 2) {
            return EmailFragment.newInstance();
        }
        // Any position not matched above gets a plain BaseFragment.
        return new BaseFragment();
    }
}
