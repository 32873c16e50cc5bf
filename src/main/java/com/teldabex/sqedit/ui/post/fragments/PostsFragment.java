package com.teldabex.sqedit.ui.post.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.post.PostsActivity;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.ui.schedule.views.PostFragmentDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dagger.Lazy;

import javax.inject.Inject;

import app.broadcast.mvp.BroadcastMvpView;
import app.common.SettingsHelper;
import app.broadcast.mvp.BroadcastPresenterContract;
import app.core.PostActionHelper;
import app.di.AppComponent;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.SqeditPostRepository;
import app.dialog.BaseFragment;
import app.posts.PostsAdapter;
import app.settings.PageTracker;
import app.ui.home.PostSelectionAdapter;
import app.ui2.EndlessScrollListener;
import eventbus.BusProvider;
import events.ReloadPostsEvent;
import filter.FilterChipViewHolder;
import picker.PostItemMenu;
import storage2.SettingsPrefs;
import ui.listener.MenuListener;

/**
 * One tab of posts with a status, in PostsActivity and on the home screen. A tap opens the post's
 * dialog and its actions; scrolling to the end asks PostsActivity for the next page; a long press
 * selects posts to delete together through the broadcast presenter.
 */
public class PostsFragment extends BaseFragment implements PostFragmentDialog.PostActionListener, MenuListener,
        BroadcastMvpView {

    /** Argument key holding the tab position. */
    public static final String ARG_POSITION = "position";

    /**
     * A fragment for the tab at position (0 pending, 1 done, 2 failed, 3 deleted), carried as
     * {@link #ARG_POSITION}.
     */
    public static PostsFragment newInstance(int position) {
        PostsFragment fragment = new PostsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    Context context;

    @Inject
    PageTracker databaseComponent;

    @Inject
    SqeditPostRepository sqeditPostRepository;

    @Inject
    LocalDataSource accountComponent;

    @Inject
    RemoteApi schedulerComponent;

    @Inject
    Lazy<BroadcastPresenterContract> broadcastPresenterContract;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectPostsFragment(this);
    }

    // The posts this page shows, as the pager hands them over (see PostsPagerAdapter).
    private final List<Post> shownPosts = new ArrayList<>();
    private PostsAdapter postsAdapter;
    private RecyclerView postsList;
    private boolean paused;

    /** Lists the posts in the page's root view; a tap opens the post's dialog with its actions. */
    @Override
    public void onViewReady() {
        super.onViewReady();
        postsAdapter = new PostsAdapter(getContext(), shownPosts, databaseComponent != null ? databaseComponent.getName() : null, false);
        postsAdapter.setOnItemClickListener((post, view) -> {
            if (actionMode != null) {
                toggleSelected(post, view);
            } else if (!paused && getContext() != null) {
                PostFragmentDialog dialog = PostFragmentDialog.newInstance(post, false);
                dialog.setPostActionListener(this);
                dialog.show(getChildFragmentManager(), "post");
            }
        });
        postsList = new RecyclerView(getContext());
        postsList.setLayoutManager(new LinearLayoutManager(getContext()));
        postsList.setAdapter(getActivity() instanceof HomeActivity && getArguments().getInt(ARG_POSITION) == 0
                ? selectionList() : postsAdapter);
        postsList.addOnScrollListener(new EndlessScrollListener(false) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (getActivity() instanceof PostsActivity) {
                    ((PostsActivity) getActivity()).loadNextPage();
                }
            }
        });
        // Pulling the list down reloads it: on the home screen from the server's first page.
        swipeRefresh = new SwipeRefreshLayout(getContext());
        swipeRefresh.addView(postsList, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefresh.setOnRefreshListener(() -> {
            if (getActivity() instanceof HomeActivity) {
                BusProvider.getInstance().post(new ReloadPostsEvent(true, true));
            } else if (getActivity() instanceof PostsActivity) {
                ((PostsActivity) getActivity()).onReload(new app.events.ReloadEvent());
            }
        });
        ((ViewGroup) rootView).addView(swipeRefresh, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The home screen's search bar filters the posts by recipient, caption or note.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getSearchEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable text) {
                    query = text.toString();
                    postsAdapter.getFilter().filter(query);
                }
            });
        }
        postsList.setEnabled(!paused);
        // A long press starts selecting posts; the selected ones are deleted together.
        if (selectionAdapter == null) postsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                Post shown = postsAdapter.getItem(postsList.getChildAdapterPosition(row));
                showSelected(row, shown != null && shown.isSelected());
                row.setOnLongClickListener(v -> {
                    Post post = postsAdapter.getItem(postsList.getChildAdapterPosition(v));
                    if (paused || post == null || post.getId() == null || actionMode != null) return false;
                    actionMode = ((AppCompatActivity) requireActivity()).startSupportActionMode(selectionCallback);
                    toggleSelected(post, v);
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        broadcastPresenterContract.get().attachView(this, null);
    }

    // The home screen's pending page lists the posts that postsAdapter holds (after the search)
    // with filter chips, banners and its own selection to delete.
    private PostSelectionAdapter selectionAdapter;
    private FilterChipViewHolder.FilterOption section = FilterChipViewHolder.FilterOption.ALL;

    private PostSelectionAdapter selectionList() {
        selectionAdapter = new PostSelectionAdapter(requireActivity(), new ArrayList<>()) {
            @Override
            protected void onDeleteSelected(ArrayList<Post> posts) {
                broadcastPresenterContract.get().removePosts(new ArrayList<>(posts));
            }
        };
        selectionAdapter.setSelectionListener(option -> {
            section = option;
            showSection();
        });
        selectionAdapter.setShowAddPhoneNumber(SettingsPrefs.isAddPhoneNbrViewEnabled(), false);
        selectionAdapter.setShowAlarmPermission(!SettingsHelper.canScheduleExactAlarms(requireContext()), false);
        postsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showSection();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                showSection();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                showSection();
            }
        });
        return selectionAdapter;
    }

    private void showSection() {
        selectionAdapter.clearItems();
        for (int i = 0; i < postsAdapter.getItemCount(); i++) {
            if (section.includes(postsAdapter.getItem(i))) {
                selectionAdapter.addItems(Collections.singletonList(postsAdapter.getItem(i)));
            }
        }
        selectionAdapter.updateItemCount();
        selectionAdapter.notifyDataSetChanged();
    }

    private ActionMode actionMode;
    private final List<Post> selectedPosts = new ArrayList<>();

    private final ActionMode.Callback selectionCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.long_click_delete_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        /** Posts in the deleted tab are removed for good, the others are moved to it. */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.menu_delete) {
                List<Post> posts = new ArrayList<>(selectedPosts);
                if (getArguments() != null && getArguments().getInt(ARG_POSITION) == 3) {
                    broadcastPresenterContract.get().addPosts(posts);
                } else {
                    broadcastPresenterContract.get().removePosts(posts);
                }
                mode.finish();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            for (Post post : selectedPosts) {
                post.setSelected(false);
            }
            selectedPosts.clear();
            actionMode = null;
            for (int i = 0; postsList != null && i < postsList.getChildCount(); i++) {
                showSelected(postsList.getChildAt(i), false);
            }
        }
    };

    private void toggleSelected(Post post, View row) {
        post.setSelected(!post.isSelected());
        if (post.isSelected()) {
            selectedPosts.add(post);
        } else {
            selectedPosts.remove(post);
        }
        showSelected(row, post.isSelected());
        if (selectedPosts.isEmpty()) {
            actionMode.finish();
        }
    }

    private static void showSelected(View row, boolean selected) {
        View check = row.findViewById(R.id.cb_check);
        if (check != null) {
            check.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        broadcastPresenterContract.get().detachView();
        super.onDestroyView();
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void showNoConnectionError() {
        showToast(getString(R.string.internet_problem));
    }

    @Override
    public void showToast(int messageRes) {
        showToast(getString(messageRes));
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onDataLoaded() {
    }

    private Post menuPost;
    private PostActionHelper postActionHelper;

    /** Runs a post action through PostActionHelper; the lists reload when it has changed posts. */
    @Override
    public void onMenuItemClicked(PostItemMenu menu, View view, MenuItem item) {
        if (postActionHelper == null) {
            AppComponent app = ((MyApplication) requireActivity().getApplication()).getAppComponent();
            postActionHelper = new PostActionHelper(app.getWorkComponent(), app.getAuthComponent());
        }
        postActionHelper.onMenuItem(getContext(), this, item, menuPost, menuPost.getRecipientType(), false, null);
    }

    private void runAction(Post post, int actionId) {
        menuPost = post;
        PostItemMenu menu = new PostItemMenu(getContext(), rootView, this);
        onMenuItemClicked(menu, rootView, menu.item(actionId));
    }

    /** Shows these posts instead of the ones shown so far. */
    public void replacePosts(List<Post> posts) {
        shownPosts.clear();
        shownPosts.addAll(posts);
        if (postsAdapter != null) {
            postsAdapter.setPosts(posts);
            if (!query.isEmpty()) {
                postsAdapter.getFilter().filter(query);
            }
            swipeRefresh.setRefreshing(false);
        }
    }

    private SwipeRefreshLayout swipeRefresh;
    private String query = "";

    /** Adds a further page of posts below the ones shown. */
    public void appendPosts(List<Post> posts) {
        shownPosts.addAll(posts);
        if (postsAdapter != null) {
            postsAdapter.addPosts(posts);
        }
    }

    /** A paused page keeps its posts but ignores taps on them. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (postsList != null) {
            postsList.setEnabled(!paused);
        }
    }

    @Override
    public void onViewHistory(Post post) {
        startActivity(PostDetailsActivity.createIntent(getContext(), post.getId()));
    }

    @Override
    public void onDelete(Post post) {
        runAction(post, R.id.action_delete);
    }

    @Override
    public void onEdit(Post post) {
        runAction(post, R.id.action_edit);
    }

    @Override
    public void onDuplicate(Post post) {
        runAction(post, R.id.action_duplicate);
    }

    @Override
    public void onSendNow(Post post) {
        runAction(post, R.id.action_send);
    }
}
