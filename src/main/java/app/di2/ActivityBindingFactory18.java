/*
 * Supplies MessagingTask for injection by upcasting a SubscribeTask. The factory keeps the module
 * and a SubscribeTask provider, and get resolves that provider and runs the result through
 * provideInstance.
 */
package app.di2;

import app.messaging.MessagingTask;
import app.messaging.SubscribeTask;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields MessagingTask from SubscribeTask via bindContract10, then Preconditions.e.
 */
public final class ActivityBindingFactory18 implements Factory<MessagingTask> {
  private final ActivityModule module;

  private final Provider<SubscribeTask> providerProvider;

  public ActivityBindingFactory18(ActivityModule module, Provider<SubscribeTask> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory18 create(ActivityModule module, Provider<SubscribeTask>  provider) {
    return new ActivityBindingFactory18(module, provider);
  }

  public static MessagingTask provideInstance(ActivityModule module, SubscribeTask provider) {
    // bindContract10 returns the SubscribeTask unchanged. A null result throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.bindContract10(provider));
  }

  @Override
  public MessagingTask get() {
    return provideInstance(module, providerProvider.get());
  }
}
