/*
 * Memberless Presenter.ViewState marker serving as PostsListPresenter's events type.
 */
package app.postlist;

import app.presenter.Presenter;

public interface PostsListEvents extends Presenter.ViewState {
}
