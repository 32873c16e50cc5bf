package app.ui.post;

import com.teldabex.sqedit.model.bean.Post;

import app.dialog.MvpView;

/**
 * View that shows the result of loading a post.
 */
public interface PostView extends MvpView {

    /**
     * On failure done is false and post is null.
     */
    void showResult(boolean done, Post post);
}
