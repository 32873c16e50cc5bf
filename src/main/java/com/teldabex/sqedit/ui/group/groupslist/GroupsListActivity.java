package com.teldabex.sqedit.ui.group.groupslist;

import android.content.Context;
import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.group2.GroupPresenter;
import app.settings.PageTracker;

/**
 * Screen GroupsListActivity. So far it only receives the members the activity component injects;
 * job J25 (recipient groups) gives it its behaviour.
 */
public class GroupsListActivity extends BaseActivity {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<GroupPresenter> groupPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectGroupsListActivity(this);
    }
}
