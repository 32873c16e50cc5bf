package app.ui.post;

import app.presenter.Presenter;

/**
 * View state for loading a post.
 */
public interface PostViewState extends Presenter.ViewState {
}
