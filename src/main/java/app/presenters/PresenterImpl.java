/*
 * Base presenter with no added behaviour; attaching a view restores nothing.
 */
package app.presenters;

import app.dialog.BasePresenterImpl;

public class PresenterImpl extends BasePresenterImpl<Object,PresenterView> implements PresenterContract {


	@Override
	protected void onViewAttached(PresenterView storedState) {

	}
}
