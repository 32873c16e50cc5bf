package com.teldabex.sqedit.ui.group.groupslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.ui.group.addgroup.AddGroupActivity;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.broadcast.adapter.GroupListAdapter;
import app.dialog.BaseMvpActivity;
import app.group2.GroupPresenter;
import app.group2.GroupRouter;
import app.group2.GroupView;
import app.settings.PageTracker;

/**
 * The groups of one type, kept on this device. A long press starts selecting; the button then
 * hands the selected groups back to the screen that started this one (EXTRA_GROUPS), which is how
 * a compose screen picks groups as recipients.
 */
public class GroupsListActivity extends BaseMvpActivity<GroupPresenter, GroupView, GroupRouter>
        implements GroupView, GroupListAdapter.GroupActionListener {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_GROUPS = "groups";

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<GroupPresenter> groupPresenter;

    private GroupListAdapter adapter;
    private RecyclerView recyclerView;
    private Button addButton;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectGroupsListActivity(this);
        setContentView(R.layout.activity_item_list);
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addButton = findViewById(R.id.add_button);
        addButton.setOnClickListener(v -> onAddClicked());
    }

    @Override
    protected GroupPresenter createPresenter() {
        return groupPresenter.get();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpPresenter().loadGroups(type);
    }

    private void onAddClicked() {
        if (adapter != null && adapter.isEditMode()) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_GROUPS, adapter.getSelectedGroups()));
            finish();
        } else {
            startActivity(new Intent(this, AddGroupActivity.class).putExtra(EXTRA_TYPE, type));
        }
    }

    @Override
    public void showInitialState() {
        showGroups(new ArrayList<>());
    }

    @Override
    public void showGroups(List<GroupBean> groupBeans) {
        boolean editMode = adapter != null && adapter.isEditMode();
        adapter = new GroupListAdapter(groupBeans, this).setGroupActionListener(this);
        adapter.setEditMode(editMode);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.empty_view).setVisibility(groupBeans.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** The starred or unstarred group is stored by now, so the list is read again. */
    @Override
    public void showGroup(GroupBean group) {
        getMvpPresenter().loadGroups(type);
    }

    @Override
    public void setSaveEnabled(boolean valid) {
        getMvpPresenter().loadGroups(type);
    }

    @Override
    public void replaceGroup(int position, GroupBean group) {
        getMvpPresenter().loadGroups(type);
    }

    @Override
    public void setUpdateEnabled(boolean valid) {
        if (!valid) showToast(R.string.error_group_not_changed);
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        adapter.setEditMode(true);
        addButton.setText(R.string.label_done);
    }

    @Override
    public void onEdit(GroupBean group) {
        startActivity(new Intent(this, AddGroupActivity.class).putExtra(EXTRA_TYPE, type).putExtra(AddGroupActivity.EXTRA_GROUP, group));
    }

    @Override
    public void onStar(int position, GroupBean group) {
        getMvpPresenter().starGroup(group);
    }

    @Override
    public void onDuplicate(int position, GroupBean group) {
        startActivity(new Intent(this, GroupTitleActivity.class).putExtra(AddGroupActivity.EXTRA_GROUP, group));
    }

    @Override
    public void onOpen(GroupBean group) {
        onEdit(group);
    }

    @Override
    public void onMove(GroupBean group, Integer type) {
        getMvpPresenter().moveGroup(group, type);
    }

    @Override
    public void onDelete(int index, GroupBean group) {
        getMvpPresenter().deleteGroup(index, group);
    }
}
