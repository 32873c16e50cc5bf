/*
 * Builds DatabaseHelper instances for dagger's injection graph from a Context provider.
 */
package app.database;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class DatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final Provider<Context> contextProvider;

  public DatabaseHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // Fetches the Context and returns a new helper on every call; sharing one instance is left to
    // whatever scopes this factory.
    return newInstance(contextProvider.get());
  }

  public static DatabaseHelperFactory create(Provider<Context> contextProvider) {
    return new DatabaseHelperFactory(contextProvider);
  }

  public static DatabaseHelper newInstance(Context context) {
    return new DatabaseHelper(context);
  }
}
