package com.teldabex.sqedit.ui.schedule.schedulefacebook;

import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.observer.ListContract;

/**
 * Screen ScheduleFbActivity. So far it only receives the members the activity component injects;
 * job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleFbActivity extends BaseActivity {

    @Inject
    Lazy<ListContract> listContract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleFbActivity(this);
    }
}
