package com.teldabex.sqedit.ui.templates;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.templates.PostTemplate;
import com.teldabex.sqedit.model.reloaded.templates.PostTemplateAttachment;

import javax.inject.Inject;

import api.ApiCallback;
import app.core.SendingLabels;
import app.db.LocalDataSource;
import app.dialog.BaseActivity;
import app.registry.ServiceLocator;
import app.util.MediaUtils;
import retrofit2.Call;

/**
 * Creates a template of one channel, or changes the one given in EXTRA_TEMPLATE (its JSON): a title,
 * a message and files attached from the phone.
 */
public class CreatePostTemplateActivity extends BaseActivity {

    public static final String EXTRA_TEMPLATE = "template";
    private static final int REQUEST_ATTACHMENT = 1;

    @Inject
    LocalDataSource accountComponent;

    private PostTemplate template;
    private EditText titleInput;
    private EditText messageInput;
    private TextView attachmentsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectCreatePostTemplateActivity(this);
        setContentView(R.layout.activity_item_form);
        titleInput = findViewById(R.id.title_input);
        messageInput = findViewById(R.id.text_input);
        attachmentsView = findViewById(R.id.attachments_view);
        String json = getIntent().getStringExtra(EXTRA_TEMPLATE);
        template = json == null ? new PostTemplate() : new Gson().fromJson(json, PostTemplate.class);
        if (json == null) template.setServiceType(getIntent().getIntExtra(PostTemplateListActivity.EXTRA_SERVICE_TYPE, 0));
        titleInput.setText(template.getTitle());
        messageInput.setText(template.getMessage());
        showAttachments();
        findViewById(R.id.attach_button).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.attach_button).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_ATTACHMENT));
        findViewById(R.id.save_button).setOnClickListener(v -> save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ATTACHMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri file = data.getData();
            template.getAttachments().add(new PostTemplateAttachment(file.toString(), file.toString(),
                    file.getLastPathSegment(), getContentResolver().getType(file), String.valueOf(System.currentTimeMillis())));
            showAttachments();
        }
    }

    private void showAttachments() {
        String names = SendingLabels.forContext(this).attachmentNames(template);
        attachmentsView.setText(names);
        attachmentsView.setVisibility(names.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    private void save() {
        template.setTitle(titleInput.getText().toString().trim());
        template.setMessage(messageInput.getText().toString().trim());
        if (template.getTitle().isEmpty() || template.getMessage().isEmpty()) {
            showToast(R.string.error_template_empty);
            return;
        }
        template.setUserId(accountComponent.getUser().getId());
        okhttp3.RequestBody body = MediaUtils.createJsonBody(new Gson().toJson(template));
        Call<PostTemplate> call = template.getId() == null ? ServiceLocator.getStore().createPostTemplate(body)
                : ServiceLocator.getStore().updatePostTemplate(String.valueOf(template.getId()), body);
        call.enqueue(new ApiCallback<PostTemplate>(this) {
            @Override
            public void onSuccess(PostTemplate saved) {
                runOnUiThread(() -> finish());
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                runOnUiThread(() -> showToast(errorMsg));
            }
        });
    }
}
