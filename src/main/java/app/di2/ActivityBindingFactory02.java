/*
 * Exposes an app.post4.PostPresenter as the PostView type. create or the constructor keeps the
 * module and the provider, and each get call pulls a presenter from the provider and passes it
 * through bindContract02.
 */
package app.di2;

import app.post4.PostPresenter;
import app.post4.PostView;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields PostView by routing the PostPresenter from providerProvider through bindContract02, then
 * Preconditions.e.
 */
public final class ActivityBindingFactory02 implements Factory<PostView> {
  private final ActivityModule module;

  private final Provider<PostPresenter> providerProvider;

  public ActivityBindingFactory02(ActivityModule module, Provider<PostPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory02 create(ActivityModule module, Provider<PostPresenter>  provider) {
    return new ActivityBindingFactory02(module, provider);
  }

  public static PostView provideInstance(ActivityModule module, PostPresenter provider) {
    // The static form lets a caller that already holds a presenter skip the provider. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindContract02(provider));
  }

  @Override
  public PostView get() {
    return provideInstance(module, providerProvider.get());
  }
}
