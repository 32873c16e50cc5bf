package app.observer;

import app.db.ApiService;
import app.dialog.BasePresenterImpl;
import app.dialog.MvpView;
import app.presenter.Presenter;
import app.schedulers.SchedulerProvider;

/**
 * Holds the dependencies the activity component builds it with. ScheduleFbFragment only receives
 * it so far and calls nothing on it, so nothing here has behaviour of its own beyond keeping the
 * attached view.
 */
public class ObserverPresenter extends BasePresenterImpl<MvpView, Presenter.ViewState> implements ObserverContract {

    private final SchedulerProvider schedulers;

    private final ApiService apiService;

    public ObserverPresenter(SchedulerProvider schedulers, ApiService apiService) {
        this.schedulers = schedulers;
        this.apiService = apiService;
    }

    /**
     * Nothing is restored when a view attaches.
     */
    @Override
    protected void onViewAttached(Presenter.ViewState viewState) {
    }
}
