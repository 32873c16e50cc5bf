package com.teldabex.sqedit.ui.post.postdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.PostHistory;

import dagger.Lazy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.common.StringUtils;
import app.core.PostActionHelper;
import app.core.SendingLabels;
import app.db.ApiService;
import app.dialog.BaseActivity;
import app.events.ReloadEvent;
import app.history.HistoryPresenter;
import app.history.HistoryView;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;
import app.ui.adapters.PostHistoryAdapter;
import app.util2.DateUtils;
import eventbus.BusProvider;
import storage2.SettingsPrefs;

/**
 * One post (channel, recipients, status, time, text) and its history, opened by the post dialog's
 * "view history" and by a notification. The history comes from the server once; when posts change,
 * the post is read again and its history reloaded on the device.
 */
public class PostDetailsActivity extends BaseActivity implements HistoryView {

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
        setContentView(R.layout.activity_post_details);
        historyList = findViewById(R.id.list_post_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyPresenter.get().attachView(this, null);
        BusProvider.getInstance().register(this);
        historyPresenter.get().loadPost(getIntent().getIntExtra(EXTRA_POST_ID, 0));
    }

    private RecyclerView historyList;
    private Post post;
    private boolean historyLoaded;

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        historyPresenter.get().onDestroy();
        super.onDestroy();
    }

    /** The post was paused, sent or deleted: it is read again. */
    @Subscribe
    public void onReload(ReloadEvent event) {
        historyPresenter.get().loadPost(getIntent().getIntExtra(EXTRA_POST_ID, 0));
    }

    @Override
    public void showPost(Post post) {
        this.post = post;
        ((ImageView) findViewById(R.id.service_icon)).setImageResource(Post.getServiceTypeMainIconResource(post.getTypeId()));
        ((TextView) findViewById(R.id.post_title)).setText(SendingLabels.withValue(this, null).recipientsWithPrefix(post));
        ((TextView) findViewById(R.id.txt_status_post)).setText(StringUtils.capitalizeFirst(DateUtils.nullToEmpty(post.getStringStatus())));
        ((TextView) findViewById(R.id.post_date)).setText(new SimpleDateFormat(DateUtils.WEEKDAY_YEAR_PATTERNS[SettingsPrefs.isClock24HourEnabled() ? 0 : 1], Locale.US)
                .format(new Date(post.getScheduleDate())));
        ((TextView) findViewById(R.id.post_caption)).setText(post.getTypeId() == 5 && post.getAlertBean() != null ? post.getAlertBean().getNote() : post.getCaption());
        if (historyLoaded) {
            historyPresenter.get().reloadHistory(post);
        } else {
            historyLoaded = true;
            historyPresenter.get().loadHistory(post);
        }
        invalidateOptionsMenu();
    }

    /** The post's actions, once the post is shown. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (post != null) {
            getMenuInflater().inflate(R.menu.post_item_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (post != null && item.getItemId() != android.R.id.home) {
            if (postActionHelper == null) {
                postActionHelper = new PostActionHelper(workComponent, authComponent);
            }
            return postActionHelper.onMenuItem(this, null, item, post, post.getRecipientType(), true, null);
        }
        return super.onOptionsItemSelected(item);
    }

    private PostActionHelper postActionHelper;

    @Override
    public void showHistoryEntries(List<PostHistory> histories) {
        historyList.setAdapter(new PostHistoryAdapter(this, histories, post));
    }

    @Override
    public void showHistories(List<PostHistory> histories) {
        historyList.setAdapter(new PostHistoryAdapter(this, histories, post));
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
