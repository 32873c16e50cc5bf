package app.orders;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.dialog.BasePresenterImpl;
import app.dialog.MvpView;
import app.presenter.Presenter;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Holds the dependencies the activity component builds it with. Its screen,
 * VerifyMainEmailActivity, asks nothing of it (its address and code steps have presenters of
 * their own), so nothing here has behaviour of its own beyond keeping the attached view.
 */
public class OrdersPresenterImpl extends BasePresenterImpl<MvpView, Presenter.ViewState> implements OrdersPresenter {

    private final SchedulerProvider schedulers;

    private final PageTracker pageTracker;

    private final LocalDataSource localDataSource;

    private final RemoteApi remoteApi;

    public OrdersPresenterImpl(SchedulerProvider schedulers, PageTracker pageTracker,
                               LocalDataSource localDataSource, RemoteApi remoteApi) {
        this.schedulers = schedulers;
        this.pageTracker = pageTracker;
        this.localDataSource = localDataSource;
        this.remoteApi = remoteApi;
    }

    /**
     * Nothing is restored when a view attaches.
     */
    @Override
    protected void onViewAttached(Presenter.ViewState viewState) {
    }
}
