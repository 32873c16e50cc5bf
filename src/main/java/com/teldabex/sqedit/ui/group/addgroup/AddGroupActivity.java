package com.teldabex.sqedit.ui.group.addgroup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.MemberBean;
import com.teldabex.sqedit.ui.group.groupslist.GroupsListActivity;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.SqeditPostRepository;
import app.dialog.BaseMvpActivity;
import app.group.GroupPresenter;
import app.group.GroupRouter;
import app.group.GroupView;
import app.settings.PageTracker;

/**
 * Creates a group, or changes the name and members of the one given in EXTRA_GROUP. Members are
 * written one per line or comma as "name: phone or e-mail"; the phone's contacts are offered.
 */
public class AddGroupActivity extends BaseMvpActivity<GroupPresenter, GroupView, GroupRouter> implements GroupView {

    public static final String EXTRA_GROUP = "group";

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
    Lazy<GroupPresenter> addGroupPresenter;

    private EditText nameInput;
    private MultiAutoCompleteTextView membersInput;
    private ArrayAdapter<String> contacts;
    private GroupBean group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectAddGroupActivity(this);
        setContentView(R.layout.activity_item_form);
        nameInput = findViewById(R.id.title_input);
        membersInput = findViewById(R.id.text_input);
        membersInput.setHint(R.string.hint_group_members);
        contacts = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
        membersInput.setAdapter(contacts);
        membersInput.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        group = getIntent().getParcelableExtra(EXTRA_GROUP);
        if (group == null) {
            group = new GroupBean();
            group.setType(getIntent().getIntExtra(GroupsListActivity.EXTRA_TYPE, 1));
        } else {
            nameInput.setText(group.getGroupName());
            List<String> members = new ArrayList<>();
            for (MemberBean member : group.getMemberBeans()) {
                String value = TextUtils.isEmpty(member.getPhoneNumber()) ? member.getEmail() : member.getPhoneNumber();
                members.add(TextUtils.isEmpty(member.getName()) ? value : member.getName() + ": " + value);
            }
            membersInput.setText(TextUtils.join(", ", members));
        }
        findViewById(R.id.save_button).setOnClickListener(v -> onSaveClicked());
    }

    @Override
    protected GroupPresenter createPresenter() {
        return addGroupPresenter.get();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMvpPresenter().loadGroups();
    }

    private void onSaveClicked() {
        group.setGroupName(nameInput.getText().toString().trim());
        List<MemberBean> members = new ArrayList<>();
        for (String entry : membersInput.getText().toString().split("[,\\n]")) {
            String[] parts = entry.split(":", 2);
            String value = parts[parts.length - 1].trim();
            if (value.isEmpty()) continue;
            MemberBean member = new MemberBean();
            member.setName(parts.length == 2 ? parts[0].trim() : value);
            if (value.contains("@")) member.setEmail(value); else member.setPhoneNumber(value);
            members.add(member);
        }
        group.setMemberBeans(members);
        getMvpPresenter().checkGroup(group);
    }

    @Override
    public void showGroupValid(boolean valid) {
        if (valid) finish();
        else showToast(R.string.error_group_not_changed);
    }

    @Override
    public void showGroupNames(List<String> list) {
        contacts.addAll(list);
    }

    @Override
    public void showContacts(List<Contact> list) {
        for (Contact contact : list) contacts.add(contact.getContactName() + ": " + contact.getPhoneNumber());
    }

    @Override
    public void clearContacts() {
        contacts.clear();
    }
}
