package app.ui.base;

import app.presenter.Presenter;

/**
 * View state used by {@link ScreenPresenter}.
 */
public interface ScreenViewState extends Presenter.ViewState {

}
