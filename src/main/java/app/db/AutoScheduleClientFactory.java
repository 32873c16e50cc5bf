/*
 * Dagger factory that builds an AutoScheduleClient from three providers. get resolves the
 * providers and delegates to provideInstance, which the static create path and direct callers can
 * also use.
 */
package app.db;

import android.content.ContentResolver;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AutoScheduleClientFactory implements Factory<AutoScheduleClient> {
  /**
   * Supplies the string passed as the url argument of the AutoScheduleClient constructor.
   */
  private final Provider<String> name;

  private final Provider<Context> context;

  private final Provider<ContentResolver> contentResolver;

  public AutoScheduleClientFactory(Provider<String> name, Provider<Context> context,
      Provider<ContentResolver> contentResolver) {
    this.name = name;
    this.context = context;
    this.contentResolver = contentResolver;
  }

  @Override
  public AutoScheduleClient get() {
    // Each call resolves the providers again and constructs a fresh client, since nothing is
    // cached in this factory.
    return provideInstance(name.get(), context.get(), contentResolver.get());
  }

  public static AutoScheduleClientFactory create(Provider<String> name, Provider<Context> context,
      Provider<ContentResolver> contentResolver) {
    return new AutoScheduleClientFactory(name, context, contentResolver);
  }

  public static AutoScheduleClient provideInstance(String name, Context context,
      ContentResolver contentResolver) {
    return new AutoScheduleClient(name, context, contentResolver);
  }
}
