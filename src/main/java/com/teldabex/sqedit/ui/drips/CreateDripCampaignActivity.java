package com.teldabex.sqedit.ui.drips;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.drips.DripCampaign;
import com.teldabex.sqedit.model.reloaded.drips.DripElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import api.ApiCallback;
import app.db.LocalDataSource;
import app.dialog.BaseActivity;
import app.registry.ServiceLocator;
import app.util.MediaUtils;
import retrofit2.Call;

/**
 * Creates a drip campaign of one channel, or (given EXTRA_CAMPAIGN, as EditDripCampaignActivity
 * opens it) changes one: a title and its messages, one a line, each optionally led by the hours
 * after the start at which it goes out.
 */
public class CreateDripCampaignActivity extends BaseActivity {

    private static final Pattern TIMED_LINE = Pattern.compile("^\\s*(\\d+)\\s*:\\s*(.*)$");

    @Inject
    LocalDataSource accountComponent;

    protected DripCampaign campaign;
    private EditText titleInput;
    private EditText messagesInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectCreateDripCampaignActivity(this);
        setContentView(R.layout.activity_item_form);
        titleInput = findViewById(R.id.title_input);
        messagesInput = findViewById(R.id.text_input);
        messagesInput.setHint(R.string.hint_drip_messages);
        String json = getIntent().getStringExtra(DripCampaignObjectActivity.EXTRA_CAMPAIGN);
        campaign = json == null ? new DripCampaign() : new Gson().fromJson(json, DripCampaign.class);
        if (json == null) campaign.setServiceType(getIntent().getIntExtra(DripCampaignListActivity.EXTRA_SERVICE_TYPE, 0));
        titleInput.setText(campaign.getTitle());
        List<String> lines = new ArrayList<>();
        for (DripElement element : campaign.getElements()) {
            lines.add(TimeUnit.MILLISECONDS.toHours(element.getDelay()) + ": " + element.getCaption());
        }
        messagesInput.setText(TextUtils.join("\n", lines));
        findViewById(R.id.save_button).setOnClickListener(v -> save());
    }

    /** The messages as written, one a line; a line without leading hours goes out at the start. */
    static ArrayList<DripElement> parseElements(String text) {
        ArrayList<DripElement> elements = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (line.trim().isEmpty()) continue;
            Matcher timed = TIMED_LINE.matcher(line);
            if (timed.matches()) {
                elements.add(new DripElement(timed.group(2).trim(), TimeUnit.HOURS.toMillis(Long.parseLong(timed.group(1)))));
            } else {
                elements.add(new DripElement(line.trim(), 0));
            }
        }
        return elements;
    }

    private void save() {
        campaign.setTitle(titleInput.getText().toString().trim());
        campaign.setElements(parseElements(messagesInput.getText().toString()));
        if (campaign.getTitle().isEmpty() || campaign.getElements().isEmpty()) {
            showToast(R.string.error_drip_empty);
            return;
        }
        campaign.setUserId(accountComponent.getUser().getId());
        okhttp3.RequestBody body = MediaUtils.createJsonBody(new Gson().toJson(campaign));
        Call<DripCampaign> call = campaign.getId() == null ? ServiceLocator.getStore().createDripCampaign(body)
                : ServiceLocator.getStore().updateDripCampaign(String.valueOf(campaign.getId()), body);
        call.enqueue(new ApiCallback<DripCampaign>(this) {
            @Override
            public void onSuccess(DripCampaign saved) {
                runOnUiThread(() -> finish());
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                runOnUiThread(() -> showToast(errorMsg));
            }
        });
    }
}
