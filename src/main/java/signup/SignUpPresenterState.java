/*
 * A marker view-state type for the sign-up presenter, adding nothing to Presenter.ViewState.
 */
package signup;

import app.presenter.Presenter;

public interface SignUpPresenterState extends Presenter.ViewState {
}
