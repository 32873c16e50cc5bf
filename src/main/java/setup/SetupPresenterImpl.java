package setup;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.dialog.BasePresenterImpl;
import app.dialog.MvpView;
import app.presenter.Presenter;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Holds the dependencies the activity component builds it with. Its screen, SetupFragment, asks
 * nothing of it (the permission pages read and open the system settings themselves), so nothing
 * here has behaviour of its own beyond keeping the attached view.
 */
public class SetupPresenterImpl extends BasePresenterImpl<MvpView, Presenter.ViewState> implements SetupPresenter {

    private final LocalDataSource localDataSource;

    private final RemoteApi remoteApi;

    private final PageTracker pageTracker;

    private final SchedulerProvider schedulers;

    public SetupPresenterImpl(LocalDataSource localDataSource, RemoteApi remoteApi,
                              PageTracker pageTracker, SchedulerProvider schedulers) {
        this.localDataSource = localDataSource;
        this.remoteApi = remoteApi;
        this.pageTracker = pageTracker;
        this.schedulers = schedulers;
    }

    /**
     * Nothing is restored when a view attaches.
     */
    @Override
    protected void onViewAttached(Presenter.ViewState viewState) {
    }
}
