/*
 * Router type with no members, used as HistoryPresenter's second type argument.
 */
package app.history;

import app.presenter.Presenter;

public interface HistoryRouter extends Presenter.ViewState {
}
