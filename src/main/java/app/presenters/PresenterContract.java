/*
 * Presenter contract typed on Object views with PresenterView state, adding no methods.
 */
package app.presenters;

import app.presenter.Presenter;

public interface PresenterContract extends Presenter<Object,PresenterView> {

}
