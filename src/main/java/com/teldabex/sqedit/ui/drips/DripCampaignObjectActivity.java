package com.teldabex.sqedit.ui.drips;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.reloaded.drips.DripCampaign;
import com.teldabex.sqedit.model.response.PostResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import api.ApiCallback;
import app.core.DialogHelper;
import app.db.LocalDataSource;
import app.dialog.BaseActivity;
import app.drips.adapters.DripElementAdapter;
import app.post.PostRequestBuilder;
import app.registry.ServiceLocator;
import app.results.ActionResponse;
import app.util.MediaUtils;

/**
 * One drip campaign (EXTRA_CAMPAIGN, its JSON) with its messages. It is edited, copied or deleted
 * from here, and scheduled: the backend turns each message into a post to the recipients given,
 * timed from now.
 */
public class DripCampaignObjectActivity extends BaseActivity {

    public static final String EXTRA_CAMPAIGN = "campaign";

    @Inject
    LocalDataSource accountComponent;

    private DripCampaign campaign;
    private String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectDripCampaignObjectActivity(this);
        setContentView(R.layout.activity_drip_campaign);
        json = getIntent().getStringExtra(EXTRA_CAMPAIGN);
        campaign = new Gson().fromJson(json, DripCampaign.class);
        ((TextView) findViewById(R.id.campaign_title)).setText(campaign.getTitle());
        RecyclerView elements = findViewById(R.id.recycler_view);
        elements.setLayoutManager(new LinearLayoutManager(this));
        elements.setAdapter(new DripElementAdapter(this, campaign, 0, campaign.getElements()));
        findViewById(R.id.edit_button).setOnClickListener(v -> open(EditDripCampaignActivity.class));
        findViewById(R.id.duplicate_button).setOnClickListener(v -> open(DuplicateDripCampaignActivity.class));
        findViewById(R.id.delete_button).setOnClickListener(v ->
                DialogHelper.showConfirmDialog(this, null, R.string.delete_drip_campaign, R.string.action_delete, true, this::delete));
        findViewById(R.id.schedule_button).setOnClickListener(v -> schedule());
    }

    /** The campaign shown here changes in the screen opened, so this one closes. */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen).putExtra(EXTRA_CAMPAIGN, json));
        finish();
    }

    private void delete() {
        ServiceLocator.getStore().deleteDripCampaign(String.valueOf(campaign.getId())).enqueue(new ApiCallback<ActionResponse>(this) {
            @Override
            public void onSuccess(ActionResponse response) {
                runOnUiThread(() -> finish());
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                runOnUiThread(() -> showToast(errorMsg));
            }
        });
    }

    private void schedule() {
        List<Contact> recipients = new ArrayList<>();
        for (String value : ((EditText) findViewById(R.id.recipients_input)).getText().toString().split(",")) {
            if (value.trim().isEmpty()) continue;
            Contact contact = new Contact();
            if (value.contains("@")) contact.setEmail(value.trim()); else contact.setPhoneNumber(value.trim());
            recipients.add(contact);
        }
        if (recipients.isEmpty()) {
            showToast(R.string.hint_drip_recipients);
            return;
        }
        User user = accountComponent.getUser();
        Post post = new Post();
        post.setTypeId(campaign.getServiceType());
        post.setScheduleDate(System.currentTimeMillis());
        post.setContacts(recipients);
        String body = PostRequestBuilder.buildWithoutPostId(getContentResolver(), post,
                user.isGuest() ? null : user.getId(), user.isGuest() ? user.getId() : null, null).toString();
        ServiceLocator.getStore().scheduleDripCampaign(String.valueOf(campaign.getId()), MediaUtils.createJsonBody(body))
                .enqueue(new ApiCallback<PostResponse>(this) {
                    @Override
                    public void onSuccess(PostResponse response) {
                        runOnUiThread(() -> {
                            showToast(R.string.drip_scheduled);
                            finish();
                        });
                    }

                    @Override
                    public void onFailure(boolean isNetworkIssue, String errorMsg) {
                        runOnUiThread(() -> showToast(errorMsg));
                    }
                });
    }
}
