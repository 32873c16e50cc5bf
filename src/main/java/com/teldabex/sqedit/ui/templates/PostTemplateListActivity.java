package com.teldabex.sqedit.ui.templates;

import android.os.Bundle;

import javax.inject.Inject;

import app.db.LocalDataSource;
import app.dialog.BaseActivity;

/**
 * Screen PostTemplateListActivity. So far it only receives the members the activity component
 * injects; job J26 (message templates and drafts) gives it its behaviour.
 */
public class PostTemplateListActivity extends BaseActivity {

    @Inject
    LocalDataSource accountComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPostTemplateListActivity(this);
    }
}
