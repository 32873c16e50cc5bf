package com.teldabex.sqedit.ui.schedule.schedulewhatsapp;

import android.os.Bundle;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormActivity;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;

import dagger.Lazy;

import javax.inject.Inject;

import app.posts2.PostFetchPresenter;
import app.posts2.PostFetchView;

/**
 * Schedules WhatsApp or WhatsApp Business messages, or edits the post it is opened with.
 */
public class ScheduleWhatsAppActivity extends ScheduleFormActivity implements PostFetchView {

    @Inject
    Lazy<PostFetchPresenter> postFetchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleWhatsAppActivity(this);
        postFetchPresenter.get().attachView(this, null);
        showForm(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        postFetchPresenter.get().detachView();
        super.onDestroy();
    }

    @Override
    protected ScheduleFormFragment createForm() {
        return new ScheduleWhatsAppFragment();
    }

    @Override
    protected void loadPost(int postId) {
        postFetchPresenter.get().fetchPost(postId);
    }

    @Override
    public void showPost(boolean success, Post post) {
        onPostLoaded(success, post);
    }
}
