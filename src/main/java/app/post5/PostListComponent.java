/*
 * Marker view-state type for the post list presenter, adding nothing to Presenter.ViewState.
 */
package app.post5;

import app.presenter.Presenter;

public interface PostListComponent extends Presenter.ViewState {
}
