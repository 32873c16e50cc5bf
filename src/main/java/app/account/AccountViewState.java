/*
 * Empty marker type tying the account screen to Presenter.ViewState.
 */
package app.account;

import app.presenter.Presenter;

public interface AccountViewState extends Presenter.ViewState {

}
