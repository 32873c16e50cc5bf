package app.observer;

import app.db.SqeditPostRepository;
import app.dialog.BasePresenterImpl;
import app.dialog.MvpView;
import app.presenter.Presenter;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Holds the dependencies the activity component builds it with. ScheduleFbActivity only receives
 * it so far and calls nothing on it, so nothing here has behaviour of its own beyond keeping the
 * attached view.
 */
public class ListPresenter extends BasePresenterImpl<MvpView, Presenter.ViewState> implements ListContract {

    private final SchedulerProvider schedulers;

    private final SqeditPostRepository postRepository;

    private final PageTracker pageTracker;

    public ListPresenter(SchedulerProvider schedulers, SqeditPostRepository postRepository,
                         PageTracker pageTracker) {
        this.schedulers = schedulers;
        this.postRepository = postRepository;
        this.pageTracker = pageTracker;
    }

    /**
     * Nothing is restored when a view attaches.
     */
    @Override
    protected void onViewAttached(Presenter.ViewState viewState) {
    }
}
