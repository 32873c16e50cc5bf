package app.database;

import android.content.Context;
import kp.a_2;
import tn.b_2;

public final class DatabaseHelperFactory implements b_2<DatabaseHelper> {
  private final a_2<Context> contextProvider;

  public DatabaseHelperFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // Each call builds a new DatabaseHelper from the current context; this factory caches no
    // instance.
    return newInstance(contextProvider.get());
  }

  public static DatabaseHelperFactory create(a_2<Context> contextProvider) {
    return new DatabaseHelperFactory(contextProvider);
  }

  public static DatabaseHelper newInstance(Context context) {
    return new DatabaseHelper(context);
  }
}
