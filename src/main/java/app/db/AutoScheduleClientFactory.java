package app.db;

import android.content.ContentResolver;
import android.content.Context;

import kp.a_2;

import tn.b_2;

/**
 * Each get() builds a new AutoScheduleClient, so every call also creates its own OkHttpClient and
 * service.
 */
public final class AutoScheduleClientFactory implements b_2<AutoScheduleClient> {
  private final a_2<String> name;

  private final a_2<Context> context;

  private final a_2<ContentResolver> contentResolver;

  public AutoScheduleClientFactory(a_2<String> name, a_2<Context> context,
      a_2<ContentResolver> contentResolver) {
    this.name = name;
    this.context = context;
    this.contentResolver = contentResolver;
  }

  @Override
  public AutoScheduleClient get() {
    return provideInstance(name.get(), context.get(), contentResolver.get());
  }

  public static AutoScheduleClientFactory create(a_2<String> name, a_2<Context> context,
      a_2<ContentResolver> contentResolver) {
    return new AutoScheduleClientFactory(name, context, contentResolver);
  }

  /**
   * name is passed as the client's url, so it is the base that "api/AutoSchedule/" gets appended
   * to.
   */
  public static AutoScheduleClient provideInstance(String name, Context context,
      ContentResolver contentResolver) {
    return new AutoScheduleClient(name, context, contentResolver);
  }
}
