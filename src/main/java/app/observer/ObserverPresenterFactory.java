package app.observer;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() resolves both providers and builds a new ObserverPresenter.
 */
public final class ObserverPresenterFactory implements Factory<ObserverPresenter> {

    private final Provider<SchedulerProvider> schedulersProvider;

    private final Provider<ApiService> apiServiceProvider;

    public ObserverPresenterFactory(Provider<SchedulerProvider> schedulersProvider,
                                    Provider<ApiService> apiServiceProvider) {
        this.schedulersProvider = schedulersProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ObserverPresenter get() {
        return newInstance(schedulersProvider.get(), apiServiceProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static ObserverPresenterFactory create(Provider<SchedulerProvider> schedulersProvider,
                                                  Provider<ApiService> apiServiceProvider) {
        return new ObserverPresenterFactory(schedulersProvider, apiServiceProvider);
    }

    public static ObserverPresenter newInstance(SchedulerProvider schedulers, ApiService apiService) {
        return new ObserverPresenter(schedulers, apiService);
    }
}
