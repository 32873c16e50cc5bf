package com.teldabex.sqedit.ui.post.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.post.PostsActivity;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.ui.schedule.views.PostFragmentDialog;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;

import javax.inject.Inject;

import app.broadcast.mvp.BroadcastPresenterContract;
import app.core.PostActionHelper;
import app.di.AppComponent;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.SqeditPostRepository;
import app.dialog.BaseFragment;
import app.posts.PostsAdapter;
import app.settings.PageTracker;
import app.ui2.EndlessScrollListener;
import picker.PostItemMenu;
import ui.listener.MenuListener;

/**
 * Fragment PostsFragment. So far it only receives the members the activity component injects; job
 * J5 (browse posts by status) gives it its behaviour.
 */
public class PostsFragment extends BaseFragment implements PostFragmentDialog.PostActionListener, MenuListener {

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
            if (!paused && getContext() != null) {
                PostFragmentDialog dialog = PostFragmentDialog.newInstance(post, false);
                dialog.setPostActionListener(this);
                dialog.show(getChildFragmentManager(), "post");
            }
        });
        postsList = new RecyclerView(getContext());
        postsList.setLayoutManager(new LinearLayoutManager(getContext()));
        postsList.setAdapter(postsAdapter);
        postsList.addOnScrollListener(new EndlessScrollListener(false) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (getActivity() instanceof PostsActivity) {
                    ((PostsActivity) getActivity()).loadNextPage();
                }
            }
        });
        ((ViewGroup) rootView).addView(postsList, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        postsList.setEnabled(!paused);
        // A long press on a post opens its actions menu.
        postsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                row.setOnLongClickListener(v -> {
                    Post post = postsAdapter.getItem(postsList.getChildAdapterPosition(v));
                    if (paused || post == null || post.getId() == null) return false;
                    menuPost = post;
                    new PostItemMenu(getContext(), v, PostsFragment.this).show();
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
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
        }
    }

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
