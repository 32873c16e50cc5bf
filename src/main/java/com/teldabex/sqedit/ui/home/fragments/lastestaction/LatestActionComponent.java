package com.teldabex.sqedit.ui.home.fragments.lastestaction;

import app.presenter.Presenter;

/**
 * Marker with no members; it only fills LatestActionPresenter's view-state type parameter.
 */
public interface LatestActionComponent extends Presenter.ViewState {
}
