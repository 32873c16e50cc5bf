/*
 * Supplies PostLoadContract for injection from an app.post5.PostLoadPresenter. The constructor
 * only stores the module and the provider, and each get resolves the provider and passes the
 * result to provideInstance.
 */
package app.di2;

import app.post5.PostLoadContract;
import app.post5.PostLoadPresenter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields PostLoadContract from app.post5.PostLoadPresenter via bindContract03, then Preconditions.e.
 */
public final class ActivityBindingFactory04 implements Factory<PostLoadContract> {
  private final ActivityModule module;

  private final Provider<PostLoadPresenter> providerProvider;

  public ActivityBindingFactory04(ActivityModule module, Provider<PostLoadPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory04 create(ActivityModule module, Provider<PostLoadPresenter>  provider) {
    return new ActivityBindingFactory04(module, provider);
  }

  public static PostLoadContract provideInstance(ActivityModule module, PostLoadPresenter provider) {
    // bindContract03 returns its argument unchanged, so the null check is the only test applied.
    // It throws NullPointerException and keeps null away from the injected class.
    return Preconditions.checkNotNullFromProvides(module.bindContract03(provider));
  }

  @Override
  public PostLoadContract get() {
    return provideInstance(module, providerProvider.get());
  }
}
