/*
 * Produces a SqliteDataStore from a DatabaseHelper and AppSettings. get resolves both providers
 * and hands them to provideInstance, which calls the constructor.
 */
package app.db;

import app.database.DatabaseHelper;

import app.settings.AppSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserRepositoryFactory implements Factory<SqliteDataStore> {
  private final Provider<DatabaseHelper> dataSource;

  private final Provider<AppSettings> sessionStore;

  public UserRepositoryFactory(Provider<DatabaseHelper> dataSource,
      Provider<AppSettings> sessionStore) {
    this.dataSource = dataSource;
    this.sessionStore = sessionStore;
  }

  @Override
  public SqliteDataStore get() {
    // A new SqliteDataStore is built on each get, and the factory keeps no instance.
    return provideInstance(dataSource.get(), sessionStore.get());
  }

  public static UserRepositoryFactory create(Provider<DatabaseHelper> dataSource,
      Provider<AppSettings> sessionStore) {
    return new UserRepositoryFactory(dataSource, sessionStore);
  }

  public static SqliteDataStore provideInstance(DatabaseHelper dataSource,
      AppSettings sessionStore) {
    return new SqliteDataStore(dataSource, sessionStore);
  }
}
