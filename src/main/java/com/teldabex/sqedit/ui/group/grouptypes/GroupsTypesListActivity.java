package com.teldabex.sqedit.ui.group.grouptypes;

import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.ui.base.ScreenPresenter;

/**
 * Screen GroupsTypesListActivity. So far it only receives the members the activity component
 * injects; job J25 (recipient groups) gives it its behaviour.
 */
public class GroupsTypesListActivity extends BaseActivity {

    @Inject
    Lazy<ScreenPresenter> screenPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectGroupsTypesListActivity(this);
    }
}
