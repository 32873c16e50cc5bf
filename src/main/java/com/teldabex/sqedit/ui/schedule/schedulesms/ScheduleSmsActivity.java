package com.teldabex.sqedit.ui.schedule.schedulesms;

import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.post4.PostDetailPresenter;

/**
 * Screen ScheduleSmsActivity. So far it only receives the members the activity component injects;
 * job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleSmsActivity extends BaseActivity {

    @Inject
    Lazy<PostDetailPresenter> postDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleSmsActivity(this);
    }
}
