/*
 * Router type with no members, used as PostLoadPresenter's second type argument.
 */
package app.post2;

import app.presenter.Presenter;

public interface PostLoadRouter extends Presenter.ViewState {
}
