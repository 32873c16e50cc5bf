/*
 * Dependency-injection factory for AddEmailPresenterImpl. It holds one Provider per constructor
 * argument. get asks each provider for a value and builds a presenter through newInstance, so
 * every get call yields a new instance unless the caller caches it. create is a static shortcut
 * for the constructor. newInstance lets callers that already hold the dependencies build a
 * presenter without providers.
 */
package email3;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;

import app.settings.PageTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddEmailPresenterImpl_Factory implements Factory<AddEmailPresenterImpl> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<PageTracker> connectivityProvider;

  private final Provider<LocalDataSource> emailApiProvider;

  private final Provider<RemoteApi> sessionProvider;

  private final Provider<ApiService> emailRepositoryProvider;

  public AddEmailPresenterImpl_Factory(Provider<SchedulerProvider> schedulersProvider,
      Provider<PageTracker> connectivityProvider, Provider<LocalDataSource> emailApiProvider,
      Provider<RemoteApi> sessionProvider, Provider<ApiService> emailRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.connectivityProvider = connectivityProvider;
    this.emailApiProvider = emailApiProvider;
    this.sessionProvider = sessionProvider;
    this.emailRepositoryProvider = emailRepositoryProvider;
  }

  @Override
  public AddEmailPresenterImpl get() {
    // Providers are queried in the order of AddEmailPresenterImpl's constructor parameters:
    // schedulers, connectivity, emailApi, session, emailRepository.
    return newInstance(schedulersProvider.get(), connectivityProvider.get(), emailApiProvider.get(), sessionProvider.get(), emailRepositoryProvider.get());
  }

  public static AddEmailPresenterImpl_Factory create(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<PageTracker> connectivityProvider, Provider<LocalDataSource> emailApiProvider,
      Provider<RemoteApi> sessionProvider, Provider<ApiService> emailRepositoryProvider) {
    return new AddEmailPresenterImpl_Factory(schedulersProvider, connectivityProvider, emailApiProvider, sessionProvider, emailRepositoryProvider);
  }

  public static AddEmailPresenterImpl newInstance(SchedulerProvider schedulers,
      PageTracker connectivity, LocalDataSource emailApi, RemoteApi session,
      ApiService emailRepository) {
    // Both get and outside callers construct the presenter through this method, so a change to the
    // presenter's constructor is needed here only.
    return new AddEmailPresenterImpl(schedulers, connectivity, emailApi, session, emailRepository);
  }
}
