package com.teldabex.sqedit.ui.postlabels;

import android.os.Bundle;

import javax.inject.Inject;

import app.db.LocalDataSource;
import app.dialog.BaseActivity;

/**
 * Screen PostLabelListActivity. So far it only receives the members the activity component
 * injects; job J28 (message labels) gives it its behaviour.
 */
public class PostLabelListActivity extends BaseActivity {

    @Inject
    LocalDataSource accountComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPostLabelListActivity(this);
    }
}
