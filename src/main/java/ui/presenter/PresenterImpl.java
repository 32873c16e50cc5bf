/*
 * Specialises BasePresenterImpl with Object data and ItemListener views and implements
 * PresenterView; onViewAttached takes no action.
 */
package ui.presenter;

import app.dialog.BasePresenterImpl;

public class PresenterImpl extends BasePresenterImpl<Object, ItemListener> implements PresenterView{

	@Override
	protected void onViewAttached(ItemListener onListener) {

	}
}
