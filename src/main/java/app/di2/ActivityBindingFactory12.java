/*
 * Supplies SetupPresenter from SetupPresenterImpl. The factory holds the module and a provider;
 * get resolves the provider and passes the implementation through provideInstance.
 */
package app.di2;

import javax.inject.Provider;
import setup.SetupPresenter;
import setup.SetupPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields SetupPresenter from SetupPresenterImpl via bindContract07, then Preconditions.e.
 */
public final class ActivityBindingFactory12 implements Factory<SetupPresenter> {
  private final ActivityModule module;

  private final Provider<SetupPresenterImpl> providerProvider;

  public ActivityBindingFactory12(ActivityModule module, Provider<SetupPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory12 create(ActivityModule module, Provider<SetupPresenterImpl>  provider) {
    return new ActivityBindingFactory12(module, provider);
  }

  public static SetupPresenter provideInstance(ActivityModule module, SetupPresenterImpl provider) {
    // bindContract07 returns its argument as the interface, so the only check here is
    // checkNotNullFromProvides. It throws NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(module.bindContract07(provider));
  }

  @Override
  public SetupPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
