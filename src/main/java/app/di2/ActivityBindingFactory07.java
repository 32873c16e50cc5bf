/*
 * Binds ui.presenter.PresenterImpl to the PresenterView type. get pulls an instance from the
 * stored provider, and ActivityModule.bindContract16 returns it unchanged typed as the interface,
 * after which it is checked for null.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ui.presenter.PresenterImpl;
import ui.presenter.PresenterView;

public final class ActivityBindingFactory07 implements Factory<PresenterView> {
  private final ActivityModule module;

  private final Provider<PresenterImpl> providerProvider;

  public ActivityBindingFactory07(ActivityModule module, Provider<PresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory07 create(ActivityModule module, Provider<PresenterImpl>  provider) {
    return new ActivityBindingFactory07(module, provider);
  }

  public static PresenterView provideInstance(ActivityModule module, PresenterImpl provider) {
    // bindContract16 is an upcast, so a null provider result comes straight back and throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.bindContract16(provider));
  }

  @Override
  public PresenterView get() {
    return provideInstance(module, providerProvider.get());
  }
}
