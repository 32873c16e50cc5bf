/*
 * Builds AccountPresenterImpl instances for Dagger from five Providers held by the factory. create
 * wraps the Providers; get resolves each one and hands the values to newInstance, which calls the
 * presenter constructor directly. No instance is cached, so each get call constructs a new
 * presenter with freshly resolved dependencies.
 */
package app.account;

import app.schedulers.SchedulerProvider;

import app.db.LocalDataSource;
import app.db.ApiService;
import app.db.RemoteApi;

import app.settings.PageTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AccountPresenterImplFactory implements Factory<AccountPresenterImpl> {
    /**
     * Each field holds a Provider rather than a value, so dependencies are resolved on every get
     * call, not when the factory is built.
     */
    private final Provider<SchedulerProvider> emailServiceProvider;
    private final Provider<PageTracker> preferencesProvider;
    private final Provider<LocalDataSource> userRepositoryProvider;
    private final Provider<RemoteApi> accountApiProvider;
    private final Provider<ApiService> syncServiceProvider;

    /**
     * Only stores the five Providers; none of them is called here.
     */
    public AccountPresenterImplFactory(Provider<SchedulerProvider> emailServiceProvider, Provider<PageTracker> preferencesProvider, Provider<LocalDataSource> userRepositoryProvider, Provider<RemoteApi> accountApiProvider, Provider<ApiService> syncServiceProvider) {
        this.emailServiceProvider = emailServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.accountApiProvider = accountApiProvider;
        this.syncServiceProvider = syncServiceProvider;
    }

    /**
     * Static entry point equivalent to the constructor. Its argument order matches both the fields
     * and the presenter constructor.
     */
    public static AccountPresenterImplFactory create(Provider<SchedulerProvider> emailServiceProvider, Provider<PageTracker> preferencesProvider, Provider<LocalDataSource> userRepositoryProvider, Provider<RemoteApi> accountApiProvider, Provider<ApiService> syncServiceProvider) {
        return new AccountPresenterImplFactory(emailServiceProvider, preferencesProvider, userRepositoryProvider, accountApiProvider, syncServiceProvider);
    }

    /**
     * Static path that bypasses the injected Provider fields and passes its arguments to the
     * constructor in the same order.
     */
    public static AccountPresenterImpl newInstance(SchedulerProvider emailService, PageTracker preferences, LocalDataSource userRepository, RemoteApi accountApi, ApiService syncService) {
        return new AccountPresenterImpl(emailService, preferences, userRepository, accountApi, syncService);
    }

    @Override
    public AccountPresenterImpl get() {
        // Each Provider is read at call time, in constructor order: scheduler, tracker, local source,
        // remote API, then API service.
        return newInstance(emailServiceProvider.get(), preferencesProvider.get(), userRepositoryProvider.get(), accountApiProvider.get(), syncServiceProvider.get());
    }
}
