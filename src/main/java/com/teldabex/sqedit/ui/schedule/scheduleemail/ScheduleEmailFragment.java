package com.teldabex.sqedit.ui.schedule.scheduleemail;

import android.content.Context;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;
import java.util.List;
import app.presenter.Presenter;
import app.ui3.Draft;
import app.postlist.PostsListView;
import com.teldabex.sqedit.model.bean.Email;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import java.util.ArrayList;
import com.teldabex.sqedit.model.bean.Contact;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.postlist.PostsListPresenter;

/**
 * The e-mail form: recipients' addresses, subject, the account that sends it, message, time and
 * repeat.
 */
public class ScheduleEmailFragment extends ScheduleFormFragment implements PostsListView {

    @Inject
    Lazy<PostsListPresenter> postsListPresenter;

    @Inject
    ApiService authComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleEmailFragment(this);
    }

    private List<Email> accounts = new ArrayList<>();

    @Override
    public void onViewReady() {
        super.onViewReady();
        subject.setVisibility(View.VISIBLE);
        emailAccount.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        postsListPresenter.get().loadNames();
        postsListPresenter.get().loadSuggestions();
    }

    @Override
    protected int typeId() {
        return 2;
    }

    @Override
    protected Presenter presenter() {
        return postsListPresenter.get();
    }

    @Override
    protected ApiService api() {
        return authComponent;
    }

    @Override
    protected void save(List<Post> posts) {
        postsListPresenter.get().savePost(posts.get(0));
    }

    @Override
    protected void loadTemplates() {
        postsListPresenter.get().loadEmails();
    }

    @Override
    protected Post build(Post target, String caption, List<Contact> contacts, boolean draft) {
        super.build(target, caption, contacts, draft);
        if (!accounts.isEmpty()) target.setEmail(accounts.get(emailAccount.getSelectedItemPosition()));
        return target;
    }

    @Override
    public void showNames(List<String> names) {
        suggest(names);
    }

    @Override
    public void showEmailGroups(List<Draft> emails) {
        showTemplates(emails);
    }

    /** The user's sending accounts; null when they could not be loaded. */
    @Override
    public void showEmails(List<Email> accounts) {
        this.accounts = accounts != null ? accounts : new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Email account : this.accounts) names.add(account.getUserName());
        emailAccount.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names));
    }

    @Override
    public void showPostSaved(boolean isSavedInRoom, String responseMessage, Post postBean) {
        onSaved(responseMessage, postBean);
    }
}
