package com.teldabex.sqedit.ui.schedule.schedulesms;

import android.content.Context;

import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import app.db.ApiService;
import app.post4.PostListView;
import app.post4.PostView;
import app.presenter.Presenter;
import app.settings.PageTracker;

/**
 * The SMS form: recipients' numbers, the message, the SIM slot to send from, time and repeat.
 */
public class ScheduleSmsFragment extends ScheduleFormFragment implements PostListView {

    @Inject
    Context context;

    @Inject
    PageTracker databaseComponent;

    @Inject
    ApiService authComponent;

    @Inject
    Lazy<PostView> postComposeView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleSmsFragment(this);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        sim.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected int typeId() {
        return 3;
    }

    @Override
    protected Presenter presenter() {
        return postComposeView.get();
    }

    @Override
    protected ApiService api() {
        return authComponent;
    }

    @Override
    protected void save(List<Post> posts) {
        postComposeView.get().submitPost(posts.get(0));
    }

    @Override
    protected void loadTemplates() {
        postComposeView.get().loadTemplates();
    }

    @Override
    public void onPostCreate(android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        postComposeView.get().loadPosts();
    }

    @Override
    public void showContactNames(List<String> tokens) {
        suggest(tokens);
    }

    @Override
    public void showSubmitResult(boolean result, String message, Post bean) {
        onSaved(message, bean);
    }

    @Override
    public void showContacts(List<Contact> contacts) {
        suggestContacts(contacts);
    }
}
