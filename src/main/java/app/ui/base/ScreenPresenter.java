package app.ui.base;

import app.presenter.Presenter;

/**
 * Presenter interface for a screen without a typed view.
 */
public interface ScreenPresenter extends Presenter<Object, ScreenViewState> {
}
