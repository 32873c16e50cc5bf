/*
 * Router type with no members, used as GroupPresenter's second type argument.
 */
package app.group;

import app.presenter.Presenter;

public interface GroupRouter extends Presenter.ViewState {
}
