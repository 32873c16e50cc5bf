/*
 * Shows the user's posts in a pull-to-refresh list and opens a post's details when a row is
 * tapped. Loading goes through the Otto bus: the fragment registers itself in onCreate and posts a
 * local and a live reload event on its first start. Its own subscriber methods pass these events
 * to the presenter, which reports back through showPosts and setRefreshing. A swipe posts only the
 * live reload event. The adapter is built once in onCreate and attached in onCreateView, so it
 * outlives the view and keeps the latest list.
 */
package com.teldabex.sqedit.ui.home.fragments.lastestaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import app.posts.PostsAdapter;
import base.BaseMvpFragment;
import com.squareup.otto.Subscribe;
import data.DataManager;
import eventbus.BusProvider;
import events.RefreshLocalPostsEvent;
import events.ReloadLivePostsEvent;
import javax.inject.Provider;

import com.teldabex.sqedit.MyApplication;
import app.di.AppComponent;

public class LatestActionFragment extends BaseMvpFragment<LatestActionPresenter, LatestActionView, LatestActionComponent> implements LatestActionView, View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    /**
     * Bundle key that lets isFirstStart survive recreation, so a restored fragment does not reload
     * again on its next onStart.
     */
    private static final String firstStartExtraKey = "Extra__StartCalledForTheFirstTime";
    /**
     * Tags the details activity launch; onActivityResult only hands results to the superclass.
     */
    private static final int postDetailsRequestCode = 69;
    @BindView(R.id.recyclerView_posts)
    RecyclerView postsRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built in onCreate from the app component; only its name is read here, to seed the adapter.
     */
    DataManager currentUser;
    private List<Post> posts = new ArrayList<>();
    private PostsAdapter postsAdapter;
    /**
     * Cleared by the first onStart and restored from saved state, so the initial loads run once
     * per fragment and not again after each recreation.
     */
    private boolean isFirstStart = true;
    /**
     * Assigned in onCreate, and createPresenter dereferences it, so the presenter must not be
     * requested before onCreate has run. Each get builds a new presenter.
     */
    Provider<LatestActionPresenter> presenterProvider;

    private void onPostItemClicked(Post post, View v) {
        getPresenter().onPostClicked(post);
    }

    private static void postReloadRequest() {
        BusProvider.getInstance().post(new ReloadLivePostsEvent());
    }

    @Override
    public void showPosts(List<Post> items) {
        // The field and the adapter both take the new list. Before onCreate the adapter is null
        // and only the field changes.
        posts = items;
        if (postsAdapter != null)
            postsAdapter.setPosts(items);
    }

    @Override
    protected LatestActionPresenter createPresenter() {
        return presenterProvider.get();
    }

    @Override
    public void openPostDetails(Post post) {
        // Skipped while the fragment has no activity, since the intent is built from an activity
        // context.
        if (getActivity() != null) {
            Intent intent = PostDetailsActivity.createIntent(getActivity(), post.getId());
            startActivityForResult(intent, postDetailsRequestCode);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LatestActionFragment fragment = this;
        AppComponent app = ((MyApplication) requireActivity().getApplication()).getAppComponent();
        currentUser = new DataManager(app.getContext(), app.getSharedPreferences());
        presenterProvider = () -> new LatestActionPresenter(app.getWorkComponent(), app.getAuthComponent(), app.getAccountComponent());
        setHasOptionsMenu(true);
        // The adapter starts with the empty posts list; later lists arrive through showPosts.
        postsAdapter = new PostsAdapter(getHostActivity(), posts, currentUser.getName(), true);
        postsAdapter.setOnItemClickListener(fragment::onPostItemClicked);
        // Registration must happen before the first onStart, because the events posted there reach
        // this fragment only while it is registered.
        BusProvider.getInstance().register(this);
        // Read after the defaults are set: with no saved state, isFirstStart stays true.
        if (savedInstanceState != null) {
            isFirstStart = savedInstanceState.getBoolean(firstStartExtraKey);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest_actions, container, false);
        ButterKnife.bind(this, view);
        // The adapter already exists from onCreate, so a recreated view gets the same adapter and
        // its current items.
        postsRecyclerView.setAdapter(postsAdapter);
        postsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A swipe only requests a live reload. The spinner is stopped by the presenter through
        // setRefreshing, or by the catch in reloadPostsFromLiveDB.
        swipeRefreshLayout.setOnRefreshListener(LatestActionFragment::postReloadRequest);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so the bus stops delivering events once the
        // fragment is destroyed.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(firstStartExtraKey, isFirstStart);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before posting, and the local load is requested before the live one.
        if (isFirstStart) {
            isFirstStart = false;
            BusProvider.getInstance().post(new RefreshLocalPostsEvent());
            BusProvider.getInstance().post(new ReloadLivePostsEvent());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe
    public void refreshPostsFromLocalDB(RefreshLocalPostsEvent event) {
        // Any exception from the local load is dropped without logging and without any change to
        // the UI.
        try {
            getPresenter().loadPostsFromLocalDb();
        } catch (Exception ignored) {
        }
    }

    @Subscribe
    public void reloadPostsFromLiveDB(ReloadLivePostsEvent event) {
        // On failure the error is logged and the spinner is stopped. The null check covers an
        // event that arrives before onCreateView has bound the layout.
        try {
            getPresenter().loadPostsFromLiveDb();
        } catch (Exception e) {
            Log.e("LatestActionFragment", "Loading live posts failed", e);
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * These text, click and focus callbacks are empty, so the listener interfaces add no behaviour
     * to this fragment.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
