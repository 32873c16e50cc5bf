package com.teldabex.sqedit.ui.schedule;

import android.os.Bundle;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;

import app.common.PostIntents;
import app.dialog.BaseActivity;

/**
 * The screen around a channel's compose form. Opened with PostIntents.EXTRA_POST_ID it loads that
 * post through the channel's presenter and fills the form, to edit it or, with
 * PostIntents.EXTRA_DUPLICATE, to start a new post from it.
 */
public abstract class ScheduleFormActivity extends BaseActivity {

    protected ScheduleFormFragment form;

    protected abstract ScheduleFormFragment createForm();

    /** Asks the presenter for the post; the answer comes back through onPostLoaded. */
    protected abstract void loadPost(int postId);

    /** Called by the channel's onCreate once it is injected. */
    protected void showForm(Bundle savedInstanceState) {
        setContentView(R.layout.activity_schedule);
        form = (ScheduleFormFragment) getSupportFragmentManager().findFragmentById(R.id.schedule_container);
        if (form == null) {
            form = createForm();
            getSupportFragmentManager().beginTransaction().add(R.id.schedule_container, form).commitNow();
            int postId = getIntent().getIntExtra(PostIntents.EXTRA_POST_ID, 0);
            if (postId > 0) loadPost(postId);
        }
    }

    public void onPostLoaded(boolean success, Post post) {
        if (!success || post == null) {
            showToast(R.string.schedule_post_not_found);
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(PostIntents.EXTRA_DUPLICATE, false)) post.setId(null);
        form.fill(post);
    }

    public void hideKeyboard() {
        form.hideKeyboard();
    }

    public void showNoConnectionError() {
        showToast(R.string.schedule_no_connection);
    }

    public void showLoading(boolean loading) {
        form.showLoading(loading);
    }

    public void onDataLoaded() {
    }
}
