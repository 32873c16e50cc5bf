package com.teldabex.sqedit.ui.drips;

import android.os.Bundle;

/**
 * Changes the drip campaign given in DripCampaignObjectActivity.EXTRA_CAMPAIGN, with the create
 * screen's form.
 */
public class EditDripCampaignActivity extends CreateDripCampaignActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectEditDripCampaignActivity(this);
    }
}
