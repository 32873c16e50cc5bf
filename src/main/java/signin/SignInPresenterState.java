/*
 * A marker view-state type for the sign-in presenter, adding nothing to Presenter.ViewState.
 */
package signin;

import app.presenter.Presenter;

public interface SignInPresenterState extends Presenter.ViewState {
}
