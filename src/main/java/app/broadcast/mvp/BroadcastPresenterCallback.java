/*
 * View-state type for the broadcast presenter, adding nothing to Presenter.ViewState.
 */
package app.broadcast.mvp;

import app.presenter.Presenter;

public interface BroadcastPresenterCallback extends Presenter.ViewState{

}
