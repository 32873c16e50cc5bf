package com.teldabex.sqedit.ui.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.home.fragments.lastestaction.LatestActionFragment;
import com.teldabex.sqedit.ui.home.fragments.scheduleaction.ScheduleActionFragment;
import com.teldabex.sqedit.ui.home.views.VerticalViewPager;

/**
 * The main screen's schedule page: a vertical pager with the channel cards on top and, a swipe up,
 * the user's latest posts.
 */
public class HomeActionsFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VerticalViewPager pager = (VerticalViewPager) inflater.inflate(R.layout.fragment_home_actions, container, false);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new ScheduleActionFragment() : new LatestActionFragment();
            }
        });
        return pager;
    }
}
