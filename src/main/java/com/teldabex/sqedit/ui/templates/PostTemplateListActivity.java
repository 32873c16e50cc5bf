package com.teldabex.sqedit.ui.templates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.templates.PostTemplate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import api.ApiCallback;
import app.core.DialogHelper;
import app.core.SendingLabels;
import app.db.LocalDataSource;
import app.dialog.BaseActivity;
import app.registry.ServiceLocator;
import app.results.ActionResponse;
import app.results.PagedResponse;

/**
 * The user's templates of one channel, from the backend. A tap edits one, a long press deletes it.
 */
public class PostTemplateListActivity extends BaseActivity {

    public static final String EXTRA_SERVICE_TYPE = "serviceType";

    @Inject
    LocalDataSource accountComponent;

    private final List<PostTemplate> templates = new ArrayList<>();
    private ArrayAdapter<String> rows;
    private int serviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPostTemplateListActivity(this);
        setContentView(R.layout.activity_text_list);
        serviceType = getIntent().getIntExtra(EXTRA_SERVICE_TYPE, 0);
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.list_view);
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, CreatePostTemplateActivity.class)
                .putExtra(EXTRA_SERVICE_TYPE, serviceType)
                .putExtra(CreatePostTemplateActivity.EXTRA_TEMPLATE, new Gson().toJson(templates.get(position)))));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            PostTemplate template = templates.get(position);
            DialogHelper.showConfirmDialog(this, null, R.string.delete_template, R.string.action_delete, true, () -> delete(template));
            return true;
        });
        View add = findViewById(R.id.add_button);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> startActivity(new Intent(this, CreatePostTemplateActivity.class).putExtra(EXTRA_SERVICE_TYPE, serviceType)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServiceLocator.getStore().getPostTemplatesByUser(String.valueOf(accountComponent.getUser().getId()), serviceType, "", 0, 100)
                .enqueue(new ApiCallback<PagedResponse<PostTemplate>>(this) {
                    @Override
                    public void onSuccess(PagedResponse<PostTemplate> page) {
                        runOnUiThread(() -> showTemplates(page.getContent()));
                    }

                    @Override
                    public void onFailure(boolean isNetworkIssue, String errorMsg) {
                        runOnUiThread(() -> showToast(errorMsg));
                    }
                });
    }

    private void showTemplates(List<PostTemplate> list) {
        templates.clear();
        templates.addAll(list);
        rows.clear();
        SendingLabels labels = SendingLabels.forContext(this);
        for (PostTemplate template : list) {
            String attachments = labels.attachmentNames(template);
            rows.add(template.getTitle() + "\n" + template.getMessage() + (attachments.isEmpty() ? "" : "\n" + attachments));
        }
    }

    private void delete(PostTemplate template) {
        ServiceLocator.getStore().deletePostTemplate(String.valueOf(template.getId())).enqueue(new ApiCallback<ActionResponse>(this) {
            @Override
            public void onSuccess(ActionResponse response) {
                runOnUiThread(() -> { if (!isDestroyed()) onResume(); });
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                runOnUiThread(() -> showToast(errorMsg));
            }
        });
    }
}
