/*
 * Router type with no members, used as PostSavePresenter's second type argument.
 */
package app.post2;

import app.presenter.Presenter;

public interface PostSaveRouter extends Presenter.ViewState {
}
