package com.teldabex.sqedit.ui.post.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.post.PostsActivity;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.ui.schedule.views.PostFragmentDialog;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;

import javax.inject.Inject;

import app.broadcast.mvp.BroadcastPresenterContract;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.SqeditPostRepository;
import app.dialog.BaseFragment;
import app.posts.PostsAdapter;
import app.settings.PageTracker;
import app.ui2.EndlessScrollListener;

/**
 * Fragment PostsFragment. So far it only receives the members the activity component injects; job
 * J5 (browse posts by status) gives it its behaviour.
 */
public class PostsFragment extends BaseFragment implements PostFragmentDialog.PostActionListener {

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
    }

    @Override
    public void onEdit(Post post) {
    }

    @Override
    public void onDuplicate(Post post) {
    }

    @Override
    public void onSendNow(Post post) {
    }
}
