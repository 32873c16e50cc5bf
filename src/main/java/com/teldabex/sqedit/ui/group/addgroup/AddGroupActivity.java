package com.teldabex.sqedit.ui.group.addgroup;

import android.content.Context;
import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.SqeditPostRepository;
import app.dialog.BaseActivity;
import app.group.GroupPresenter;
import app.settings.PageTracker;

/**
 * Screen AddGroupActivity. So far it only receives the members the activity component injects; job
 * J25 (recipient groups) gives it its behaviour.
 */
public class AddGroupActivity extends BaseActivity {

    @Inject
    Context context;

    @Inject
    PageTracker databaseComponent;

    @Inject
    SqeditPostRepository sqeditPostRepository;

    @Inject
    LocalDataSource accountComponent;

    @Inject
    RemoteApi schedulerComponent;

    @Inject
    Lazy<GroupPresenter> addGroupPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectAddGroupActivity(this);
    }
}
