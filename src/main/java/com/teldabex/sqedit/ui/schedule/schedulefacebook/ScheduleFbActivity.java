package com.teldabex.sqedit.ui.schedule.schedulefacebook;

import android.os.Bundle;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormActivity;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;

import dagger.Lazy;

import javax.inject.Inject;

import app.observer.ListContract;

/**
 * Schedules a Facebook post, or edits the post it is opened with.
 */
public class ScheduleFbActivity extends ScheduleFormActivity implements ListContract.View {

    @Inject
    Lazy<ListContract> listContract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleFbActivity(this);
        listContract.get().attachView(this, null);
        showForm(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        listContract.get().detachView();
        super.onDestroy();
    }

    @Override
    protected ScheduleFormFragment createForm() {
        return new ScheduleFbFragment();
    }

    @Override
    protected void loadPost(int postId) {
        listContract.get().loadPost(postId);
    }

    @Override
    public void showPost(boolean success, Post post) {
        onPostLoaded(success, post);
    }
}
