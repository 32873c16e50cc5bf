package com.teldabex.sqedit.ui.group.grouptypes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.group.groupslist.GroupsListActivity;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.ui.base.ScreenPresenter;

/**
 * The kinds of recipient group, as the drawer opens them. A tap opens the groups of that type,
 * whose number is the row's position plus one (2 and 3 are the WhatsApp lists the group rows mark).
 */
public class GroupsTypesListActivity extends BaseActivity {

    @Inject
    Lazy<ScreenPresenter> screenPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectGroupsTypesListActivity(this);
        setContentView(R.layout.activity_text_list);
        ListView list = findViewById(R.id.list_view);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.group_types)));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, GroupsListActivity.class).putExtra(GroupsListActivity.EXTRA_TYPE, position + 1)));
    }
}
