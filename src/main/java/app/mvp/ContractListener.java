/*
 * Marker interface that fixes the view-state type for this presenter contract.
 */
package app.mvp;

import app.presenter.Presenter;

public interface ContractListener extends Presenter.ViewState {
}
