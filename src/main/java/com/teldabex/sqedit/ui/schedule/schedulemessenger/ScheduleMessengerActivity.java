package com.teldabex.sqedit.ui.schedule.schedulemessenger;

import android.os.Bundle;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormActivity;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;

import dagger.Lazy;

import javax.inject.Inject;

import app.post2.PostLoadPresenter;
import app.post2.PostLoadView;

/**
 * Schedules a Messenger message, or edits the post it is opened with.
 */
public class ScheduleMessengerActivity extends ScheduleFormActivity implements PostLoadView {

    @Inject
    Lazy<PostLoadPresenter> postReaderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleMessengerActivity(this);
        postReaderPresenter.get().attachView(this, null);
        showForm(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        postReaderPresenter.get().detachView();
        super.onDestroy();
    }

    @Override
    protected ScheduleFormFragment createForm() {
        return new ScheduleMessengerFragment();
    }

    @Override
    protected void loadPost(int postId) {
        postReaderPresenter.get().loadPost(postId);
    }

    @Override
    public void showPostLoaded(boolean success, Post post) {
        onPostLoaded(success, post);
    }
}
