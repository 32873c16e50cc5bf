/*
 * Marker view-state type for the save-group router; declares nothing.
 */
package app.group2;

import app.presenter.Presenter;

public interface SaveGroupRouter extends Presenter.ViewState {
}
