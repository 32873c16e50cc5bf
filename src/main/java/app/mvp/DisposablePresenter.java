package app.mvp;

import app.dialog.BasePresenterImpl;

import po.a_2;

/**
 * A presenter that holds one a_2 from construction and calls its d() on destroy.
 */
public class DisposablePresenter extends BasePresenterImpl<Object, ContractListener> implements ContractView {

    private a_2 disposables;

    @Override
    protected void onBindView(ContractListener v) {

    }

    public DisposablePresenter() {
        disposables = new a_2();
    }

    @Override
    public void onDestroy() {
        // Runs before the base teardown in super.onDestroy().
        if (disposables != null)
            disposables.d();

        super.onDestroy();
    }

}
