package com.teldabex.sqedit.ui.drips;

import android.os.Bundle;

import app.dialog.BaseActivity;

/**
 * Screen DuplicateDripCampaignActivity. So far it only calls the activity component, which injects
 * nothing into it; job J27 (drip campaigns) gives it its behaviour.
 */
public class DuplicateDripCampaignActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectDuplicateDripCampaignActivity(this);
    }
}
