package com.teldabex.sqedit.ui.drips;

import android.os.Bundle;

import javax.inject.Inject;

import app.db.LocalDataSource;
import app.dialog.BaseActivity;

/**
 * Screen DripCampaignListActivity. So far it only receives the members the activity component
 * injects; job J27 (drip campaigns) gives it its behaviour.
 */
public class DripCampaignListActivity extends BaseActivity {

    @Inject
    LocalDataSource accountComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectDripCampaignListActivity(this);
    }
}
