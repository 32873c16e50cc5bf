/*
 * Marker view-state type for PresenterImpl, with no members.
 */
package app.presenters;

import app.presenter.Presenter;

public interface PresenterView extends Presenter.ViewState {
}
