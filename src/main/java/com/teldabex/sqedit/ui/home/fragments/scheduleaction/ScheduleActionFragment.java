/*
 * Hosts the schedule screen. It inflates the layout, lets ButterKnife bind the WhatsApp Business
 * card and its click handler, and passes that click on to HomeActivity.
 */
package com.teldabex.sqedit.ui.home.fragments.scheduleaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseMvpFragment;
import butterknife.ButterKnife;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.ServiceOptionCardView;
import com.teldabex.sqedit.ui.home.HomeActivity;

import schedule.SchedulePresenter;
import schedule.ScheduleView;
import schedule.ScheduleComponent;

public class ScheduleActionFragment extends BaseMvpFragment<SchedulePresenter, ScheduleView, ScheduleComponent> implements ScheduleView {
    ServiceOptionCardView scheduleWhatsAppBusinessView;

    @Override
    protected SchedulePresenter createPresenter() {
        // A new presenter is built on each call and takes no dependencies.
        return new SchedulePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_action, container, false);
        // The generated binding sets scheduleWhatsAppBusinessView and its click listener. The
        // unbinder returned here is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    /** The card hands on to the main screen's WhatsApp Business button, which opens the form. */
    void onClickScheduleWhatsAppBusiness(View view) {
        ((HomeActivity) requireActivity()).onClickScheduleWhatsAppBusiness(view);
    }
}
