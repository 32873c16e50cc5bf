package app.ui.base;

import app.dialog.BasePresenterImpl;

/**
 * Presenter that does nothing with its view state.
 */
public class ScreenPresenterImpl extends BasePresenterImpl<Object, ScreenViewState> implements ScreenPresenter {
    /**
     * No view state is kept, so restoring has nothing to apply.
     */
    @Override
    protected void onViewAttached(ScreenViewState viewState) {
    }
}
