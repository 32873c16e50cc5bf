package com.teldabex.sqedit.ui.schedule.scheduleemail;

import android.os.Bundle;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormActivity;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;

import dagger.Lazy;

import javax.inject.Inject;

import app.postlist.PostByIdPresenter;
import app.postlist.PostByIdView;

/**
 * Schedules an e-mail, or edits the post it is opened with.
 */
public class ScheduleEmailActivity extends ScheduleFormActivity implements PostByIdView {

    @Inject
    Lazy<PostByIdPresenter> postByIdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleEmailActivity(this);
        postByIdPresenter.get().attachView(this, null);
        showForm(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        postByIdPresenter.get().detachView();
        super.onDestroy();
    }

    @Override
    protected ScheduleFormFragment createForm() {
        return new ScheduleEmailFragment();
    }

    @Override
    protected void loadPost(int postId) {
        postByIdPresenter.get().loadPost(postId);
    }

    @Override
    public void showPostLoaded(boolean isSavedInRoom, Post postBean) {
        onPostLoaded(isSavedInRoom, postBean);
    }
}
