package app.messaging;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() resolves the three providers and builds a new SubscribeTask.
 */
public final class SubscribeTaskFactory implements Factory<SubscribeTask> {

    private final Provider<SchedulerProvider> schedulersProvider;

    private final Provider<PageTracker> pageTrackerProvider;

    private final Provider<ApiService> apiServiceProvider;

    public SubscribeTaskFactory(Provider<SchedulerProvider> schedulersProvider,
                                Provider<PageTracker> pageTrackerProvider,
                                Provider<ApiService> apiServiceProvider) {
        this.schedulersProvider = schedulersProvider;
        this.pageTrackerProvider = pageTrackerProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public SubscribeTask get() {
        return newInstance(schedulersProvider.get(), pageTrackerProvider.get(), apiServiceProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static SubscribeTaskFactory create(Provider<SchedulerProvider> schedulersProvider,
                                              Provider<PageTracker> pageTrackerProvider,
                                              Provider<ApiService> apiServiceProvider) {
        return new SubscribeTaskFactory(schedulersProvider, pageTrackerProvider, apiServiceProvider);
    }

    public static SubscribeTask newInstance(SchedulerProvider schedulers, PageTracker pageTracker,
                                            ApiService apiService) {
        return new SubscribeTask(schedulers, pageTracker, apiService);
    }
}
