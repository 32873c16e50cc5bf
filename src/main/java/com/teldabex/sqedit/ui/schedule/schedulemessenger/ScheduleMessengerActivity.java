package com.teldabex.sqedit.ui.schedule.schedulemessenger;

import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.post2.PostLoadPresenter;

/**
 * Screen ScheduleMessengerActivity. So far it only receives the members the activity component
 * injects; job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleMessengerActivity extends BaseActivity {

    @Inject
    Lazy<PostLoadPresenter> postReaderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleMessengerActivity(this);
    }
}
