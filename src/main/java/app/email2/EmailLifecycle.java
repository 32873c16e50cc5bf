/*
 * Marker type for the email screen's view state; it adds nothing to Presenter.ViewState.
 */
package app.email2;

import app.presenter.Presenter;

public interface EmailLifecycle extends  Presenter.ViewState {

}
