package app.db;

import app.database.DatabaseHelper;

import app.settings.AppSettings;

import kp.a_2;

import tn.b_2;

/**
 * Nothing is cached. Each get() builds a new SqliteDataStore from the providers' current values.
 */
public final class UserRepositoryFactory implements b_2<SqliteDataStore> {
  private final a_2<DatabaseHelper> dataSource;

  private final a_2<AppSettings> sessionStore;

  public UserRepositoryFactory(a_2<DatabaseHelper> dataSource,
      a_2<AppSettings> sessionStore) {
    this.dataSource = dataSource;
    this.sessionStore = sessionStore;
  }

  @Override
  public SqliteDataStore get() {
    return provideInstance(dataSource.get(), sessionStore.get());
  }

  public static UserRepositoryFactory create(a_2<DatabaseHelper> dataSource,
      a_2<AppSettings> sessionStore) {
    return new UserRepositoryFactory(dataSource, sessionStore);
  }

  /**
   * Argument order must match the SqliteDataStore(DatabaseHelper, AppSettings) constructor.
   */
  public static SqliteDataStore provideInstance(DatabaseHelper dataSource,
      AppSettings sessionStore) {
    return new SqliteDataStore(dataSource, sessionStore);
  }
}
