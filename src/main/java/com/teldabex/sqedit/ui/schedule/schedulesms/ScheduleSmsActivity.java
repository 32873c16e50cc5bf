package com.teldabex.sqedit.ui.schedule.schedulesms;

import android.os.Bundle;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormActivity;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;

import dagger.Lazy;

import javax.inject.Inject;

import app.post4.PostDetailPresenter;
import app.post4.PostDetailView;

/**
 * Schedules an SMS, or edits the SMS post it is opened with.
 */
public class ScheduleSmsActivity extends ScheduleFormActivity implements PostDetailView {

    @Inject
    Lazy<PostDetailPresenter> postDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleSmsActivity(this);
        postDetailPresenter.get().attachView(this, null);
        showForm(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        postDetailPresenter.get().detachView();
        super.onDestroy();
    }

    @Override
    protected ScheduleFormFragment createForm() {
        return new ScheduleSmsFragment();
    }

    @Override
    protected void loadPost(int postId) {
        postDetailPresenter.get().loadPostById(postId);
    }

    @Override
    public void showResult(boolean success, Post post) {
        onPostLoaded(success, post);
    }
}
