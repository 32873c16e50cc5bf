/*
 * Supplies ScreenPresenter to classes that depend on it. The factory keeps the module and a
 * ScreenPresenterImpl provider, and on each get it resolves the provider and upcasts the result
 * through the module.
 */
package app.di2;

import app.ui.base.ScreenPresenter;
import app.ui.base.ScreenPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields ScreenPresenter by passing the ScreenPresenterImpl from providerProvider through
 * bindContract24, then Preconditions.e.
 */
public final class ActivityBindingFactory23 implements Factory<ScreenPresenter> {
  private final ActivityModule module;

  private final Provider<ScreenPresenterImpl> providerProvider;

  public ActivityBindingFactory23(ActivityModule module, Provider<ScreenPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory23 create(ActivityModule module, Provider<ScreenPresenterImpl>  provider) {
    return new ActivityBindingFactory23(module, provider);
  }

  public static ScreenPresenter provideInstance(ActivityModule module, ScreenPresenterImpl provider) {
    // bindContract24 does no work beyond the upcast. A null provider result therefore throws
    // NullPointerException at this check.
    return Preconditions.checkNotNullFromProvides(module.bindContract24(provider));
  }

  @Override
  public ScreenPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
