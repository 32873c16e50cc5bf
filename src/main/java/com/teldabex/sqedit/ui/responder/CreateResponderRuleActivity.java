package com.teldabex.sqedit.ui.responder;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.reloaded.responder.ResponderRule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import api.ApiCallback;
import app.db.SqliteDataStore;
import app.dialog.BaseActivity;
import app.model.Channel;
import app.model.ChannelTypes;
import app.registry.ServiceLocator;
import app.util.MediaUtils;
import retrofit2.Call;

/**
 * Creates an auto-reply rule, or changes the one given in EXTRA_RULE (its JSON): the chat app it
 * answers on, a title and the reply, sent with the user's id. A new rule answers everybody and
 * is on.
 */
public class CreateResponderRuleActivity extends BaseActivity {

    public static final String EXTRA_RULE = "rule";

    /** The chat apps whose notifications the responder answers (app.ralvenex.PackageIds). */
    private static final Channel[] SERVICES = {ChannelTypes.WHATSAPP, ChannelTypes.WHATSAPP_BUSINESS, ChannelTypes.TELEGRAM};

    @Inject
    SqliteDataStore sqliteDataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectCreateResponderRuleActivity(this);
        setContentView(R.layout.activity_item_form);
        String json = getIntent().getStringExtra(EXTRA_RULE);
        ResponderRule rule = json == null ? new ResponderRule() : new Gson().fromJson(json, ResponderRule.class);
        if (json == null) {
            rule.setEnabled(true);
            rule.setContactType(1);
        }
        Spinner services = findViewById(R.id.choice_spinner);
        List<String> names = new ArrayList<>();
        for (Channel channel : SERVICES) {
            names.add(getString(channel.getLabelRes()));
            if (channel.getId() == rule.getServiceType()) services.setTag(names.size() - 1);
        }
        services.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        if (services.getTag() != null) services.setSelection((Integer) services.getTag());
        services.setVisibility(View.VISIBLE);
        EditText titleInput = findViewById(R.id.title_input);
        EditText replyInput = findViewById(R.id.text_input);
        replyInput.setHint(R.string.hint_reply);
        titleInput.setText(rule.getTitle());
        replyInput.setText(rule.getMessage());
        findViewById(R.id.save_button).setOnClickListener(v -> {
            rule.setServiceType(SERVICES[services.getSelectedItemPosition()].getId());
            rule.setTitle(titleInput.getText().toString().trim());
            rule.setMessage(replyInput.getText().toString().trim());
            if (rule.getTitle().isEmpty() || rule.getMessage().isEmpty()) {
                showToast(R.string.error_rule_empty);
                return;
            }
            save(rule);
        });
    }

    private void save(ResponderRule rule) {
        JsonObject json = new Gson().toJsonTree(rule).getAsJsonObject();
        User user = sqliteDataStore.getUser();
        json.addProperty(user.isGuest() ? "guestId" : "userId", user.getId());
        okhttp3.RequestBody body = MediaUtils.createJsonBody(json.toString());
        Call<ResponderRule> call = rule.getRuleId() == 0 ? ServiceLocator.getStore().createAutoReplyRule(body)
                : ServiceLocator.getStore().updateAutoReplyRule(String.valueOf(rule.getRuleId()), body);
        call.enqueue(new ApiCallback<ResponderRule>(this) {
            @Override
            public void onSuccess(ResponderRule saved) {
                runOnUiThread(() -> finish());
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                runOnUiThread(() -> showToast(errorMsg));
            }
        });
    }
}
