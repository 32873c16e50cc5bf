package com.teldabex.sqedit.ui.post;

import android.content.Context;
import android.os.Bundle;

import dagger.Lazy;

import java.util.Locale;

import javax.inject.Inject;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;

import java.util.List;
import java.util.Map;

import app.dialog.BaseActivity;
import app.dialog.MvpView;
import app.events.ReloadEvent;
import app.posts.PostsPagerAdapter;
import app.settings.PageTracker;
import app.zaltabex.ZaltaBexPresenter;
import app.zaltabex.ZaltaBexView;
import eventbus.BusProvider;
import events.BroadcastChangedEvent;

/**
 * The posts by status, one tab each (pending, done, failed, deleted), opened from the drawer at the
 * tab its {@code pageIndex} extra names. The presenter shows the posts kept on the device, adds the
 * server's next page when a list is scrolled to its end, and shows them again when posts change.
 */
public class PostsActivity extends BaseActivity implements ZaltaBexView {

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
        setContentView(R.layout.activity_posts);
        pagerAdapter = new PostsPagerAdapter(getSupportFragmentManager(), this);
        ViewPager pager = findViewById(R.id.container);
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(3);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        int pageIndex = getIntent().getIntExtra("pageIndex", 0);
        pager.setCurrentItem(pageIndex >= 0 && pageIndex < 4 ? pageIndex : 0);
        zaltaBexPresenter.get().attachView(this, null);
        BusProvider.getInstance().register(this);
        // After the pager's first layout, so that the pages the posts go to exist.
        pager.post(() -> zaltaBexPresenter.get().loadInitialPosts());
    }

    private PostsPagerAdapter pagerAdapter;

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        zaltaBexPresenter.get().onDestroy();
        super.onDestroy();
    }

    /** A list scrolled to its end asks for the server's next page. */
    public void loadNextPage() {
        zaltaBexPresenter.get().loadNextPage();
    }

    /** Posts were deleted, restored, paused or sent (a PostsChangedEvent is one too): the lists show them again. */
    @Subscribe
    public void onReload(ReloadEvent event) {
        zaltaBexPresenter.get().refreshPosts();
    }

    @Subscribe
    public void onBroadcastChanged(BroadcastChangedEvent event) {
        zaltaBexPresenter.get().refreshPosts();
    }

    @Override
    public void showZaltaBex(Map<String, List<Post>> zaltaBex) {
        pagerAdapter.onMorePostsLoaded(zaltaBex);
    }

    @Override
    public void showAllPosts(Map<String, List<Post>> zaltaBex) {
        pagerAdapter.onPostsReloaded(zaltaBex);
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void showNoConnectionError() {
        showToast(R.string.internet_problem);
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onDataLoaded() {
    }
}
