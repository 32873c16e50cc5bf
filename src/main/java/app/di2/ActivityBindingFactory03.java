/*
 * Binds a DisposablePresenter to the ContractView type. get pulls a DisposablePresenter from the
 * stored provider and routes it through ActivityModule.bindContract14, which returns the same
 * object typed as the interface.
 */
package app.di2;

import app.mvp.ContractView;
import app.mvp.DisposablePresenter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityBindingFactory03 implements Factory<ContractView> {
  private final ActivityModule module;

  private final Provider<DisposablePresenter> providerProvider;

  public ActivityBindingFactory03(ActivityModule module, Provider<DisposablePresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory03 create(ActivityModule module, Provider<DisposablePresenter>  provider) {
    return new ActivityBindingFactory03(module, provider);
  }

  public static ContractView provideInstance(ActivityModule module, DisposablePresenter provider) {
    // The method number, 14, differs from this factory's number. A null from the module throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.bindContract14(provider));
  }

  @Override
  public ContractView get() {
    return provideInstance(module, providerProvider.get());
  }
}
