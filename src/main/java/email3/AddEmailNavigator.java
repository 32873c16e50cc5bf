/*
 * Marker view-state type for the add-email presenter; it declares no members of its own.
 */
package email3;

import app.presenter.Presenter;

public interface AddEmailNavigator extends Presenter.ViewState{

}
