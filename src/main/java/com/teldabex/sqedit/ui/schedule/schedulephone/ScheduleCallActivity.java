package com.teldabex.sqedit.ui.schedule.schedulephone;

import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.ui.post.PostPresenter;

/**
 * Screen ScheduleCallActivity. So far it only receives the members the activity component injects;
 * job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleCallActivity extends BaseActivity {

    @Inject
    Lazy<PostPresenter> postPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleCallActivity(this);
    }
}
