package app.dialog;

import app.presenter.Presenter;

/**
 * Holds the attached view and hands the saved view state to onViewAttached.
 */
public abstract class BasePresenterImpl<V, S extends Presenter.ViewState> implements Presenter<V, S> {
    private V view;

    @Override
    public void attachView(V view, S savedState) {
        this.view = view;
        onViewAttached(savedState);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onDestroy() {
        detachView();
    }

    protected V getView() {
        return view;
    }

    protected abstract void onViewAttached(S viewState);
}
