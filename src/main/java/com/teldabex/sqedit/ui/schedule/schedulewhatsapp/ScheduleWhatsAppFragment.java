package com.teldabex.sqedit.ui.schedule.schedulewhatsapp;

import android.content.Context;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.dialog.BaseFragment;
import app.posts2.PostSubmitPresenter;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Fragment ScheduleWhatsAppFragment. So far it only receives the members the activity component
 * injects; job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleWhatsAppFragment extends BaseFragment {

    @Inject
    Lazy<PostSubmitPresenter> postSubmitPresenter;

    @Inject
    PageTracker databaseComponent;

    @Inject
    SchedulerProvider workComponent;

    @Inject
    ApiService authComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleWhatsAppFragment(this);
    }
}
