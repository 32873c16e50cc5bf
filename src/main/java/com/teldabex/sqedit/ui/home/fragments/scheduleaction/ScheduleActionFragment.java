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

/**
 * Declares no members of its own; presenter, view and component types come from BaseMvpFragment's
 * type parameters.
 */
public class ScheduleActionFragment extends BaseMvpFragment<SchedulePresenter, ScheduleView, ScheduleComponent> implements ScheduleView {
    ServiceOptionCardView scheduleWhatsAppBusinessView;
    ServiceOptionCardView scheduleWhatsAppView;
    ServiceOptionCardView scheduleSmsView;
    ServiceOptionCardView scheduleEmailView;
    ServiceOptionCardView schedulePhoneView;
    ServiceOptionCardView scheduleTelegramView;
    ServiceOptionCardView scheduleMessengerView;
    ServiceOptionCardView scheduleFacebookView;

    @Override
    protected SchedulePresenter createPresenter() {
        return new SchedulePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_action, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /** The main screen that hosts this page; its schedule buttons' handlers open the forms. */
    private HomeActivity home() {
        return (HomeActivity) requireActivity();
    }

    void onClickScheduleWhatsAppBusiness(View view) {
        home().onClickScheduleWhatsAppBusiness(view);
    }

    void onClickScheduleWhatsApp(View view) {
        home().onClickScheduleWhatsApp(view);
    }

    void onClickScheduleSMS() {
        home().onClickScheduleSMS();
    }

    void onClickScheduleEmail() {
        home().onClickScheduleEmail();
    }

    void onClickSchedulePhone() {
        home().onClickSchedulePhone();
    }

    /** Telegram, Messenger and Facebook have no button on the main screen; their forms open as the others do. */
    void onClickScheduleForm(int entryPoint) {
        home().openScheduleForm(entryPoint);
    }
}
