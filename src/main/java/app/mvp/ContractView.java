/*
 * Presenter type bound to Object and ContractListener, adding no members of its own.
 */
package app.mvp;

import app.presenter.Presenter;

public interface ContractView extends Presenter<Object, ContractListener> {
}
