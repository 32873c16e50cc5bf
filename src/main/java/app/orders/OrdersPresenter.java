package app.orders;

import app.dialog.MvpView;
import app.presenter.Presenter;

/**
 * Presenter VerifyMainEmailActivity is given. No present caller asks anything of it beyond the
 * Presenter lifecycle, so it declares no methods of its own.
 */
public interface OrdersPresenter extends Presenter<MvpView, Presenter.ViewState> {
}
