/*
 * Assigns the two @Inject fields of PushRegisterTask directly, one static method per field, which
 * is possible because those fields are package-private.
 */
package push;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushRegisterTask_MembersInjector {
  public static void injectApi(PushRegisterTask instance, SqeditPostRepository api) {
    instance.api = api;
  }

  public static void injectSchedulers(PushRegisterTask instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
