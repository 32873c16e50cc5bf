package com.teldabex.sqedit.ui.group.groupslist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.ui.group.addgroup.AddGroupActivity;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.SqeditPostRepository;
import app.dialog.BaseMvpActivity;
import app.group2.SaveGroupPresenter;
import app.group2.SaveGroupRouter;
import app.group2.SaveGroupView;
import app.settings.PageTracker;

/**
 * Asks the title of a copy of the group it is given, and saves the copy under that title.
 */
public class GroupTitleActivity extends BaseMvpActivity<SaveGroupPresenter, SaveGroupView, SaveGroupRouter>
        implements SaveGroupView {

    @Inject
    Context context;

    @Inject
    PageTracker databaseComponent;

    @Inject
    SqeditPostRepository sqeditPostRepository;

    @Inject
    LocalDataSource accountComponent;

    @Inject
    RemoteApi schedulerComponent;

    @Inject
    Lazy<SaveGroupPresenter> saveGroupPresenter;

    private EditText titleInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectGroupTitleActivity(this);
        setContentView(R.layout.activity_item_form);
        findViewById(R.id.text_input).setVisibility(View.GONE);
        titleInput = findViewById(R.id.title_input);
        GroupBean source = getIntent().getParcelableExtra(AddGroupActivity.EXTRA_GROUP);
        titleInput.setText(getString(R.string.label_copy_of, source.getGroupName()));
        findViewById(R.id.save_button).setOnClickListener(v -> {
            GroupBean copy = new GroupBean();
            copy.setId(source.getId());
            copy.setGroupName(titleInput.getText().toString().trim());
            getMvpPresenter().save(copy);
        });
    }

    @Override
    protected SaveGroupPresenter createPresenter() {
        return saveGroupPresenter.get();
    }

    @Override
    public void showSaved(boolean saved) {
        if (saved) finish();
    }
}
