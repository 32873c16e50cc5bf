package com.teldabex.sqedit.ui.drips;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.drips.DripCampaign;

import api.ApiCallback;
import app.dialog.BaseActivity;
import app.registry.ServiceLocator;
import app.util.MediaUtils;

/**
 * Asks the title of a copy of the campaign given in DripCampaignObjectActivity.EXTRA_CAMPAIGN and
 * has the backend make the copy.
 */
public class DuplicateDripCampaignActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectDuplicateDripCampaignActivity(this);
        setContentView(R.layout.activity_item_form);
        findViewById(R.id.text_input).setVisibility(View.GONE);
        DripCampaign source = new Gson().fromJson(getIntent().getStringExtra(DripCampaignObjectActivity.EXTRA_CAMPAIGN), DripCampaign.class);
        EditText titleInput = findViewById(R.id.title_input);
        titleInput.setText(getString(R.string.label_copy_of, source.getTitle()));
        findViewById(R.id.save_button).setOnClickListener(v -> {
            JsonObject body = new JsonObject();
            body.addProperty("title", titleInput.getText().toString().trim());
            ServiceLocator.getStore().duplicateDripCampaign(String.valueOf(source.getId()), MediaUtils.createJsonBody(body.toString()))
                    .enqueue(new ApiCallback<DripCampaign>(this) {
                        @Override
                        public void onSuccess(DripCampaign copy) {
                            runOnUiThread(() -> finish());
                        }

                        @Override
                        public void onFailure(boolean isNetworkIssue, String errorMsg) {
                            runOnUiThread(() -> showToast(errorMsg));
                        }
                    });
        });
    }
}
