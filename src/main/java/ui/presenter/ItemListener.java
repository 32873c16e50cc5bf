/*
 * View-state type for this presenter, adding nothing to Presenter.ViewState.
 */
package ui.presenter;

import app.presenter.Presenter;

public interface ItemListener extends Presenter.ViewState{

}
