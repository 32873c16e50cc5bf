package com.teldabex.sqedit.ui.schedule.schedulephone;

import android.os.Bundle;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormActivity;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;

import dagger.Lazy;

import javax.inject.Inject;

import app.ui.post.PostPresenter;
import app.ui.post.PostView;

/**
 * Schedules a phone call reminder, or edits the post it is opened with.
 */
public class ScheduleCallActivity extends ScheduleFormActivity implements PostView {

    @Inject
    Lazy<PostPresenter> postPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleCallActivity(this);
        postPresenter.get().attachView(this, null);
        showForm(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        postPresenter.get().onDestroy();
        super.onDestroy();
    }

    @Override
    protected ScheduleFormFragment createForm() {
        return new SchedulePhoneFragment();
    }

    @Override
    protected void loadPost(int postId) {
        postPresenter.get().loadPost(postId);
    }

    @Override
    public void showResult(boolean done, Post post) {
        onPostLoaded(done, post);
    }
}
