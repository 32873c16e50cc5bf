package setup;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() resolves the four providers and builds a new SetupPresenterImpl.
 */
public final class SetupPresenterFactory implements Factory<SetupPresenterImpl> {

    private final Provider<LocalDataSource> localDataSourceProvider;

    private final Provider<RemoteApi> remoteApiProvider;

    private final Provider<PageTracker> pageTrackerProvider;

    private final Provider<SchedulerProvider> schedulersProvider;

    public SetupPresenterFactory(Provider<LocalDataSource> localDataSourceProvider,
                                 Provider<RemoteApi> remoteApiProvider,
                                 Provider<PageTracker> pageTrackerProvider,
                                 Provider<SchedulerProvider> schedulersProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteApiProvider = remoteApiProvider;
        this.pageTrackerProvider = pageTrackerProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public SetupPresenterImpl get() {
        return newInstance(localDataSourceProvider.get(), remoteApiProvider.get(), pageTrackerProvider.get(), schedulersProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static SetupPresenterFactory create(Provider<LocalDataSource> localDataSourceProvider,
                                               Provider<RemoteApi> remoteApiProvider,
                                               Provider<PageTracker> pageTrackerProvider,
                                               Provider<SchedulerProvider> schedulersProvider) {
        return new SetupPresenterFactory(localDataSourceProvider, remoteApiProvider, pageTrackerProvider, schedulersProvider);
    }

    public static SetupPresenterImpl newInstance(LocalDataSource localDataSource, RemoteApi remoteApi,
                                                 PageTracker pageTracker, SchedulerProvider schedulers) {
        return new SetupPresenterImpl(localDataSource, remoteApi, pageTracker, schedulers);
    }
}
