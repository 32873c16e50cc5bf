package com.teldabex.sqedit.ui.schedule.scheduletelegram;

import android.content.Context;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;
import java.util.List;
import app.presenter.Presenter;
import app.ui3.Draft;
import app.post5.PostListView;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.post5.PostListContract;
import app.settings.PageTracker;

/**
 * The Telegram form: recipients, message, time and repeat.
 */
public class ScheduleTelegramFragment extends ScheduleFormFragment implements PostListView {

    @Inject
    Lazy<PostListContract> postListContract;

    @Inject
    PageTracker databaseComponent;

    @Inject
    ApiService authComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleTelegramFragment(this);
    }

    @Override
    protected int typeId() {
        return 8;
    }

    @Override
    protected Presenter presenter() {
        return postListContract.get();
    }

    @Override
    protected ApiService api() {
        return authComponent;
    }

    @Override
    protected void save(List<Post> posts) {
        postListContract.get().submitPost(posts.get(0));
    }

    @Override
    protected void loadTemplates() {
        postListContract.get().loadPosts();
    }

    @Override
    public void onPostsLoaded(List<Draft> posts) {
        showTemplates(posts);
    }

    @Override
    public void onPostSubmitted(boolean success, String description, Post post) {
        onSaved(description, post);
    }
}
