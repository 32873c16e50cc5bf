/*
 * Presenter contract fixed to Object data and ItemListener views, implemented by PresenterImpl.
 */
package ui.presenter;

import app.presenter.Presenter;

public interface PresenterView extends Presenter<Object, ItemListener> {

}
