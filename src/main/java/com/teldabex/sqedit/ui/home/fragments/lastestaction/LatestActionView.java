package com.teldabex.sqedit.ui.home.fragments.lastestaction;

import com.teldabex.sqedit.model.bean.Post;

import java.util.List;

import app.dialog.MvpView;

/**
 * What LatestActionPresenter asks of the latest-actions list.
 */
public interface LatestActionView extends MvpView {
    /** Replaces the shown posts, newest first. */
    void showPosts(List<Post> posts);

    void openPostDetails(Post post);

    /** Shows or hides the pull-to-refresh spinner. */
    void setRefreshing(boolean refreshing);
}
