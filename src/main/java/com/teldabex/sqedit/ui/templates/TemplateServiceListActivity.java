package com.teldabex.sqedit.ui.templates;

import android.os.Bundle;

import app.dialog.BaseActivity;

/**
 * Screen TemplateServiceListActivity. So far it only calls the activity component, which injects
 * nothing into it; job J26 (message templates and drafts) gives it its behaviour.
 */
public class TemplateServiceListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectTemplateServiceListActivity(this);
    }
}
