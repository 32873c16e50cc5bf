package com.teldabex.sqedit.ui.schedule.schedulemessenger;

import android.content.Context;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;
import java.util.List;
import app.presenter.Presenter;
import app.ui3.Draft;
import app.post2.PostSaveView;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.post2.PostSavePresenter;
import app.settings.PageTracker;

/**
 * The Messenger form: recipients, message, time and repeat.
 */
public class ScheduleMessengerFragment extends ScheduleFormFragment implements PostSaveView {

    @Inject
    Lazy<PostSavePresenter> postSavePresenter;

    @Inject
    PageTracker databaseComponent;

    @Inject
    ApiService authComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleMessengerFragment(this);
    }

    @Override
    protected int typeId() {
        return 9;
    }

    @Override
    protected Presenter presenter() {
        return postSavePresenter.get();
    }

    @Override
    protected ApiService api() {
        return authComponent;
    }

    @Override
    protected void save(List<Post> posts) {
        postSavePresenter.get().savePost(posts.get(0));
    }

    @Override
    protected void loadTemplates() {
        postSavePresenter.get().loadPostTypes();
    }

    @Override
    public void showSaveResult(boolean success, String message, Post post) {
        onSaved(message, post);
    }

    @Override
    public void showPostTypes(List<Draft> types) {
        showTemplates(types);
    }
}
