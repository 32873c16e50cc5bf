package com.teldabex.sqedit.ui.schedule.schedulewhatsapp;

import android.content.Context;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;
import java.util.List;
import app.presenter.Presenter;
import app.ui3.Draft;
import app.posts2.PostSubmitView;
import android.view.View;
import android.widget.EditText;
import utils.IntentHelper;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.posts2.PostSubmitPresenter;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * The WhatsApp and WhatsApp Business form. Each added message becomes a post of its own, to the
 * same recipients at the same time; several are scheduled as one batch.
 */
public class ScheduleWhatsAppFragment extends ScheduleFormFragment implements PostSubmitView {

    @Inject
    Lazy<PostSubmitPresenter> postSubmitPresenter;

    @Inject
    PageTracker databaseComponent;

    @Inject
    SchedulerProvider workComponent;

    @Inject
    ApiService authComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleWhatsAppFragment(this);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        View add = rootView.findViewById(com.teldabex.sqedit.R.id.schedule_add_message);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> {
            EditText next = new EditText(getContext());
            next.setHint(com.teldabex.sqedit.R.string.schedule_hint_message);
            messages.addView(next);
        });
    }

    @Override
    protected int typeId() {
        return getContext().getIntent().getBooleanExtra(IntentHelper.EXTRA_WHATSAPP_BUSINESS, false) ? 6 : 4;
    }

    @Override
    protected Presenter presenter() {
        return postSubmitPresenter.get();
    }

    @Override
    protected ApiService api() {
        return authComponent;
    }

    @Override
    protected void save(List<Post> posts) {
        if (posts.size() > 1) postSubmitPresenter.get().submitPosts(posts);
        else postSubmitPresenter.get().savePost(posts.get(0));
    }

    @Override
    protected void loadTemplates() {
        postSubmitPresenter.get().loadPosts();
    }

    @Override
    public void onPostsSubmitted(boolean success, String message, List<Post> posts) {
        onSaved(message, posts.toArray(new Post[0]));
    }

    @Override
    public void onPostSaved(boolean success, String message, Post post) {
        onSaved(message, post);
    }

    @Override
    public void showDrafts(List<Draft> drafts) {
        showTemplates(drafts);
    }
}
