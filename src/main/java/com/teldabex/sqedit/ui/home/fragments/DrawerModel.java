package com.teldabex.sqedit.ui.home.fragments;

import app.presenter.Presenter;

/**
 * Marker with no members; it only fills DrawerPresenter's view-state type parameter.
 */
public interface DrawerModel extends Presenter.ViewState {
}
