/*
 * Memberless Presenter.ViewState marker used as ZaltaBexPresenter's events type.
 */
package app.zaltabex;

import app.presenter.Presenter;

public interface ZaltaBexEvents extends Presenter.ViewState {
}
