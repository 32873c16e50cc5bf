/*
 * Marker view-state type for the add-e-mail presenter, with no members.
 */
package app.email;

import app.presenter.Presenter;

public interface AddEmailEvents extends Presenter.ViewState{

}
