package app.observer;

import app.dialog.MvpView;
import app.presenter.Presenter;

/**
 * Presenter ScheduleFbFragment is given. No present caller asks anything of it beyond the
 * Presenter lifecycle, so it declares no methods of its own.
 */
public interface ObserverContract extends Presenter<MvpView, Presenter.ViewState> {
}
