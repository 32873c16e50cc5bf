/*
 * Marker view-state type for the post load presenter, adding nothing.
 */
package app.post5;

import app.presenter.Presenter;

public interface PostLoadComponent extends Presenter.ViewState {
}
