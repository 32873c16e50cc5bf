package app.di2;

import app.messaging.MessagingTask;
import app.messaging.SubscribeTask;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields MessagingTask from SubscribeTask via bindContract10, then d_2.e.
 */
public final class ActivityBindingFactory18 implements b_2<MessagingTask> {
  private final ActivityModule module;

  private final a_2<SubscribeTask> providerProvider;

  public ActivityBindingFactory18(ActivityModule module, a_2<SubscribeTask> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory18 create(ActivityModule module, a_2<SubscribeTask>  provider) {
    return new ActivityBindingFactory18(module, provider);
  }

  public static MessagingTask provideInstance(ActivityModule module, SubscribeTask provider) {
    return d_2.e(module.bindContract10(provider));
  }

  @Override
  public MessagingTask get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
