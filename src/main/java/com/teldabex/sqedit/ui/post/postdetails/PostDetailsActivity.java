package com.teldabex.sqedit.ui.post.postdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.dialog.BaseActivity;
import app.history.HistoryPresenter;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Screen PostDetailsActivity. So far it only receives the members the activity component injects;
 * job J6 (post details, history and post actions) gives it its behaviour.
 */
public class PostDetailsActivity extends BaseActivity {

    /** Extra holding the id of the post to show. */
    public static final String EXTRA_POST_ID = "postId";

    /**
     * An intent that opens this screen for postId. A null id is left out of the extras.
     */
    public static Intent createIntent(Context context, Integer postId) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        if (postId != null) {
            intent.putExtra(EXTRA_POST_ID, postId.intValue());
        }
        return intent;
    }

    @Inject
    Lazy<HistoryPresenter> historyPresenter;

    @Inject
    PageTracker databaseComponent;

    @Inject
    ApiService authComponent;

    @Inject
    SchedulerProvider workComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPostDetailsActivity(this);
    }
}
