/*
 * Marker view-state type for the group router; declares nothing.
 */
package app.group2;

import app.presenter.Presenter;

public interface GroupRouter extends Presenter.ViewState {
}
