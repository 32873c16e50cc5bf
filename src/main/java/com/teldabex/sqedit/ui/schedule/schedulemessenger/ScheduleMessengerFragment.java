package com.teldabex.sqedit.ui.schedule.schedulemessenger;

import android.content.Context;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.dialog.BaseFragment;
import app.post2.PostSavePresenter;
import app.settings.PageTracker;

/**
 * Fragment ScheduleMessengerFragment. So far it only receives the members the activity component
 * injects; job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleMessengerFragment extends BaseFragment {

    @Inject
    Lazy<PostSavePresenter> postSavePresenter;

    @Inject
    PageTracker databaseComponent;

    @Inject
    ApiService authComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleMessengerFragment(this);
    }
}
