package app.ui.post;

import app.presenter.Presenter;

/**
 * Presenter interface for loading a post.
 */
public interface PostPresenter extends Presenter<PostView, PostViewState> {
    /**
     * Loads the post with this id and reports the outcome to the view.
     */
    void loadPost(int postId);
}
