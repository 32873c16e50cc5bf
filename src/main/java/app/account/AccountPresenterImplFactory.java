package app.account;

import app.schedulers.SchedulerProvider;

import app.db.LocalDataSource;
import app.db.ApiService;
import app.db.RemoteApi;

import app.tracking.PageTracker;

import kp.a_2;

import tn.b_2;

/**
 * Builds a new AccountPresenterImpl on every get() call; nothing is cached.
 */
public final class AccountPresenterImplFactory implements b_2<AccountPresenterImpl> {
    private final a_2<SchedulerProvider> emailServiceProvider;
    private final a_2<PageTracker> preferencesProvider;
    private final a_2<LocalDataSource> userRepositoryProvider;
    private final a_2<RemoteApi> accountApiProvider;
    private final a_2<ApiService> syncServiceProvider;

    public AccountPresenterImplFactory(a_2<SchedulerProvider> emailServiceProvider, a_2<PageTracker> preferencesProvider, a_2<LocalDataSource> userRepositoryProvider, a_2<RemoteApi> accountApiProvider, a_2<ApiService> syncServiceProvider) {
        this.emailServiceProvider = emailServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.accountApiProvider = accountApiProvider;
        this.syncServiceProvider = syncServiceProvider;
    }

    public static AccountPresenterImplFactory create(a_2<SchedulerProvider> emailServiceProvider, a_2<PageTracker> preferencesProvider, a_2<LocalDataSource> userRepositoryProvider, a_2<RemoteApi> accountApiProvider, a_2<ApiService> syncServiceProvider) {
        return new AccountPresenterImplFactory(emailServiceProvider, preferencesProvider, userRepositoryProvider, accountApiProvider, syncServiceProvider);
    }

    /**
     * Static path that bypasses the injected a_2 fields and passes its arguments to the
     * constructor in the same order.
     */
    public static AccountPresenterImpl newInstance(SchedulerProvider emailService, PageTracker preferences, LocalDataSource userRepository, RemoteApi accountApi, ApiService syncService) {
        return new AccountPresenterImpl(emailService, preferences, userRepository, accountApi, syncService);
    }

    @Override
    public AccountPresenterImpl get() {
        // Each a_2 is read at call time, in constructor order: scheduler, tracker, local source,
        // remote API, then API service.
        return newInstance(emailServiceProvider.get(), preferencesProvider.get(), userRepositoryProvider.get(), accountApiProvider.get(), syncServiceProvider.get());
    }
}
