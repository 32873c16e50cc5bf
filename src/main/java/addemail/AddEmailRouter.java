/*
 * Marker view-state type for the add-email presenter, adding no members.
 */
package addemail;

import app.presenter.Presenter;

public interface AddEmailRouter extends Presenter.ViewState {
}
