package com.teldabex.sqedit.ui.settings;

import android.os.Bundle;

import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.dialog.BaseActivity;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

import javax.inject.Inject;

/**
 * App settings screen. Only its DI wiring is here; the app-settings job (J23) gives it its
 * behaviour.
 */
public class SettingsActivity extends BaseActivity {

    @Inject
    LocalDataSource accountComponent;

    @Inject
    SqeditPostRepository sqeditPostRepository;

    @Inject
    SchedulerProvider workComponent;

    @Inject
    PageTracker databaseComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectSettingsActivity(this);
    }
}
