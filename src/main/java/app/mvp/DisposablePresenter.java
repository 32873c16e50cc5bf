package app.mvp;

import app.dialog.BasePresenterImpl;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A presenter that holds one CompositeDisposable from construction and calls its dispose() on destroy.
 */
public class DisposablePresenter extends BasePresenterImpl<Object, ContractListener> implements ContractView {

    private CompositeDisposable disposables;

    @Override
    protected void onViewAttached(ContractListener v) {

    }

    public DisposablePresenter() {
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        // Runs before the base teardown in super.onDestroy().
        if (disposables != null)
            disposables.dispose();

        super.onDestroy();
    }

}
