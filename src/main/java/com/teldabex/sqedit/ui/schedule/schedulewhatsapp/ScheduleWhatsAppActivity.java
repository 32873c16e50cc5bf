package com.teldabex.sqedit.ui.schedule.schedulewhatsapp;

import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.posts2.PostFetchPresenter;

/**
 * Screen ScheduleWhatsAppActivity. So far it only receives the members the activity component
 * injects; job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleWhatsAppActivity extends BaseActivity {

    @Inject
    Lazy<PostFetchPresenter> postFetchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleWhatsAppActivity(this);
    }
}
