package app.orders;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() resolves the four providers and builds a new OrdersPresenterImpl.
 */
public final class OrdersPresenterFactory implements Factory<OrdersPresenterImpl> {

    private final Provider<SchedulerProvider> schedulersProvider;

    private final Provider<PageTracker> pageTrackerProvider;

    private final Provider<LocalDataSource> localDataSourceProvider;

    private final Provider<RemoteApi> remoteApiProvider;

    public OrdersPresenterFactory(Provider<SchedulerProvider> schedulersProvider,
                                  Provider<PageTracker> pageTrackerProvider,
                                  Provider<LocalDataSource> localDataSourceProvider,
                                  Provider<RemoteApi> remoteApiProvider) {
        this.schedulersProvider = schedulersProvider;
        this.pageTrackerProvider = pageTrackerProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteApiProvider = remoteApiProvider;
    }

    @Override
    public OrdersPresenterImpl get() {
        return newInstance(schedulersProvider.get(), pageTrackerProvider.get(), localDataSourceProvider.get(), remoteApiProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static OrdersPresenterFactory create(Provider<SchedulerProvider> schedulersProvider,
                                                Provider<PageTracker> pageTrackerProvider,
                                                Provider<LocalDataSource> localDataSourceProvider,
                                                Provider<RemoteApi> remoteApiProvider) {
        return new OrdersPresenterFactory(schedulersProvider, pageTrackerProvider, localDataSourceProvider, remoteApiProvider);
    }

    public static OrdersPresenterImpl newInstance(SchedulerProvider schedulers, PageTracker pageTracker,
                                                  LocalDataSource localDataSource, RemoteApi remoteApi) {
        return new OrdersPresenterImpl(schedulers, pageTracker, localDataSource, remoteApi);
    }
}
