/*
 * Dagger-style factory that builds a new EmailPresenter on every get() call. It keeps one Provider
 * per constructor dependency. get() asks each provider for a value and passes the values to
 * newInstance in the constructor's order: scheduler, page tracker, local data source, then remote
 * api.
 */
package app.email2;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;

import app.settings.PageTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EmailPresenterFactory implements Factory<EmailPresenter> {
  private final Provider<SchedulerProvider> accountRepositoryProvider;

  private final Provider<PageTracker> apiClientProvider;

  private final Provider<LocalDataSource> configStoreProvider;

  private final Provider<RemoteApi> emailApiProvider;

  public EmailPresenterFactory(
      Provider<SchedulerProvider> accountRepositoryProvider,
      Provider<PageTracker> apiClientProvider,
      Provider<LocalDataSource> configStoreProvider,
      Provider<RemoteApi> emailApiProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiClientProvider = apiClientProvider;
    this.configStoreProvider = configStoreProvider;
    this.emailApiProvider = emailApiProvider;
  }

  /**
   * Static entry point equivalent to the constructor, for callers that hold providers.
   */
  public static EmailPresenterFactory create(
      Provider<SchedulerProvider> accountRepositoryProvider,
      Provider<PageTracker> apiClientProvider,
      Provider<LocalDataSource> configStoreProvider,
      Provider<RemoteApi> emailApiProvider) {
    return new EmailPresenterFactory(accountRepositoryProvider, apiClientProvider, configStoreProvider, emailApiProvider);
  }

  /**
   * Builds a presenter from ready values without going through providers.
   */
  public static EmailPresenter newInstance(SchedulerProvider accountRepository,
      PageTracker apiClient, LocalDataSource configStore, RemoteApi emailApi) {
    return new EmailPresenter(accountRepository, apiClient, configStore, emailApi);
  }

  @Override
  public EmailPresenter get() {
    return newInstance(accountRepositoryProvider.get(), apiClientProvider.get(), configStoreProvider.get(), emailApiProvider.get());
  }
}
