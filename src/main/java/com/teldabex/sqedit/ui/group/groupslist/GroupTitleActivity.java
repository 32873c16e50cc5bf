package com.teldabex.sqedit.ui.group.groupslist;

import android.content.Context;
import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.SqeditPostRepository;
import app.dialog.BaseActivity;
import app.group2.SaveGroupPresenter;
import app.settings.PageTracker;

/**
 * Screen GroupTitleActivity. So far it only receives the members the activity component injects;
 * job J25 (recipient groups) gives it its behaviour.
 */
public class GroupTitleActivity extends BaseActivity {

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
    Lazy<SaveGroupPresenter> saveGroupPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectGroupTitleActivity(this);
    }
}
