package app.messaging;

import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

import io.reactivex.Observable;

import storage2.SubscriptionManager2;

/**
 * Loads the user's subscription from the server through the repository and keeps it in the
 * subscription cache. With no user, or a guest, the repository completes without a value and the
 * cache is left alone.
 */
public class SubscribeTask implements MessagingTask {

    private final SchedulerProvider schedulers;

    private final PageTracker pageTracker;

    private final ApiService apiService;

    public SubscribeTask(SchedulerProvider schedulers, PageTracker pageTracker, ApiService apiService) {
        this.schedulers = schedulers;
        this.pageTracker = pageTracker;
        this.apiService = apiService;
    }

    /**
     * The request runs on io() and the value arrives on mainThread(), after it has been stored.
     */
    @Override
    public Observable<UserSubscription> execute() {
        return apiService.fetchUserSubscription()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnNext(subscription -> SubscriptionManager2.getInstance().updateSubscription(subscription));
    }
}
