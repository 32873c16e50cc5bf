package com.teldabex.sqedit.ui.schedule.scheduletelegram;

import android.os.Bundle;

import com.teldabex.sqedit.ui.schedule.ScheduleFormActivity;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;

import dagger.Lazy;

import javax.inject.Inject;

import app.post5.PostLoadContract;
import app.post5.PostLoadView;

/**
 * Schedules a Telegram message, or edits the post it is opened with.
 */
public class ScheduleTelegramActivity extends ScheduleFormActivity implements PostLoadView {

    @Inject
    Lazy<PostLoadContract> postLoadContract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleTelegramActivity(this);
        postLoadContract.get().attachView(this, null);
        showForm(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        postLoadContract.get().detachView();
        super.onDestroy();
    }

    @Override
    protected ScheduleFormFragment createForm() {
        return new ScheduleTelegramFragment();
    }

    @Override
    protected void loadPost(int postId) {
        postLoadContract.get().loadPost(postId);
    }

}
