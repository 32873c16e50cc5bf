package setup;

import app.dialog.MvpView;
import app.presenter.Presenter;

/**
 * Presenter SetupFragment is given. No present caller asks anything of it beyond the Presenter
 * lifecycle, so it declares no methods of its own.
 */
public interface SetupPresenter extends Presenter<MvpView, Presenter.ViewState> {
}
