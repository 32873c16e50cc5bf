package com.teldabex.sqedit.ui.post;

import android.content.Context;
import android.os.Bundle;

import dagger.Lazy;

import java.util.Locale;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.settings.PageTracker;
import app.zaltabex.ZaltaBexPresenter;

/**
 * Screen PostsActivity. So far it only receives the members the activity component injects; job J5
 * (browse posts by status) gives it its behaviour.
 */
public class PostsActivity extends BaseActivity {

    /**
     * Tab position for a status key, in the tab order pending, done, failed, deleted (the order
     * PostsPagerAdapter uses). Null or unknown keys give 0, the first tab.
     */
    public static int getPageIndex(String status) {
        if (status == null) {
            return 0;
        }
        switch (status.toLowerCase(Locale.US)) {
            case "done":
                return 1;
            case "failed":
                return 2;
            case "deleted":
                return 3;
            case "pending":
            default:
                return 0;
        }
    }

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<ZaltaBexPresenter> zaltaBexPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPostsActivity(this);
    }
}
