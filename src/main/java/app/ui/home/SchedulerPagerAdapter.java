/*
 * Builds one scheduler tab per entry of DeliveryStatus.ALL. Each tab is titled by the string
 * resource named by its status's code and backed by a SchedulerPostsFragment for its label. Ids
 * set through setSelectedIds mark tabs that open selected, and only the draft tab shows a
 * tutorial.
 */
package app.ui.home;

import app.model.DeliveryStatus;
import app.model.MessageModel;
import app.model.Status2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.ui.home.fragments.scheduler.SchedulerPostsFragment;

import java.util.List;

public class SchedulerPagerAdapter extends FragmentPagerAdapter {

    private List<String> selectedIds;
    private MessageModel callback;


    public SchedulerPagerAdapter(FragmentManager fm) {
        // 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible
        // tab's fragment reaches the resumed state.
        super(fm, 1);
    }

    @Override
    public int getCount() {
        return DeliveryStatus.ALL.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Status2 status = DeliveryStatus.ALL.get(position);
        return MyApplication.getInstance().getString(status.getCode());
    }

    @Override
    public Fragment getItem(int position) {
        Status2 status = DeliveryStatus.ALL.get(position);
        String id = status.getLabel();
        boolean isSelected = selectedIds != null && selectedIds.contains(id);
        // The id is removed from the list held by reference, so only the first fragment created
        // for that tab starts selected; a later re-creation does not.
        if (isSelected)
            selectedIds.remove(id);

        boolean showTutorial = false;
        if (status == DeliveryStatus.DRAFT) {
            showTutorial = true;
        }
        return SchedulerPostsFragment.newInstance(id, callback, isSelected, showTutorial);
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setCallback(MessageModel callback) {
        this.callback = callback;
    }

}
