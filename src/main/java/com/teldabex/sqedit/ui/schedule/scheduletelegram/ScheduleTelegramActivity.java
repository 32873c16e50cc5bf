package com.teldabex.sqedit.ui.schedule.scheduletelegram;

import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.post5.PostLoadContract;

/**
 * Screen ScheduleTelegramActivity. So far it only receives the members the activity component
 * injects; job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleTelegramActivity extends BaseActivity {

    @Inject
    Lazy<PostLoadContract> postLoadContract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleTelegramActivity(this);
    }
}
