package com.teldabex.sqedit.ui.home;

import app.presenter.Presenter;

/**
 * Marker with no members; it only fills HomePresenter's view-state type parameter. The home screen
 * keeps no state of its own across recreation.
 */
public interface HomeComponent extends Presenter.ViewState {
}
