package com.teldabex.sqedit.ui.schedule.schedulesms;

import android.content.Context;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.dialog.BaseFragment;
import app.post4.PostView;
import app.settings.PageTracker;

/**
 * Fragment ScheduleSmsFragment. So far it only receives the members the activity component
 * injects; job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleSmsFragment extends BaseFragment {

    @Inject
    Context context;

    @Inject
    PageTracker databaseComponent;

    @Inject
    ApiService authComponent;

    @Inject
    Lazy<PostView> postComposeView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleSmsFragment(this);
    }
}
