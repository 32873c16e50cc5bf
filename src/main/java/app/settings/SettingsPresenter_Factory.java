/*
 * Supplies SettingsPresenter instances for Dagger. The four providers are held in constructor
 * order. Each get call asks every provider for a value and builds a new presenter, so whether
 * dependencies are shared is up to the providers. newInstance does the same construction without
 * providers, and create only wraps the providers in a factory.
 */
package app.settings;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.settings.PageTracker;
import app.schedulers.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<LocalDataSource> userStorageProvider;

  private final Provider<RemoteApi> profileStorageProvider;

  private final Provider<PageTracker> settingsStorageProvider;

  private final Provider<SchedulerProvider> accountRepositoryProvider;

  public SettingsPresenter_Factory(Provider<LocalDataSource> userStorageProvider,
      Provider<RemoteApi> profileStorageProvider,
      Provider<PageTracker> settingsStorageProvider,
      Provider<SchedulerProvider> accountRepositoryProvider) {
    this.userStorageProvider = userStorageProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Order is local data source, remote API, page tracker, scheduler provider, matching the
    // SettingsPresenter constructor.
    return newInstance(userStorageProvider.get(), profileStorageProvider.get(), settingsStorageProvider.get(), accountRepositoryProvider.get());
  }

  public static SettingsPresenter_Factory create(Provider<LocalDataSource> userStorageProvider,
      Provider<RemoteApi> profileStorageProvider,
      Provider<PageTracker> settingsStorageProvider,
      Provider<SchedulerProvider> accountRepositoryProvider) {
    return new SettingsPresenter_Factory(userStorageProvider, profileStorageProvider, settingsStorageProvider, accountRepositoryProvider);
  }

  public static SettingsPresenter newInstance(LocalDataSource userStorage, RemoteApi profileStorage,
      PageTracker settingsStorage, SchedulerProvider accountRepository) {
    return new SettingsPresenter(userStorage, profileStorage, settingsStorage, accountRepository);
  }
}
