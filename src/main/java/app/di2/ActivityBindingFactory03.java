package app.di2;

import app.mvp.ContractView;
import app.mvp.DisposablePresenter;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields ContractView from DisposablePresenter. Note that it calls bindContract14, not
 * bindContract03.
 */
public final class ActivityBindingFactory03 implements b_2<ContractView> {
  private final ActivityModule module;

  private final a_2<DisposablePresenter> providerProvider;

  public ActivityBindingFactory03(ActivityModule module, a_2<DisposablePresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory03 create(ActivityModule module, a_2<DisposablePresenter>  provider) {
    return new ActivityBindingFactory03(module, provider);
  }

  public static ContractView provideInstance(ActivityModule module, DisposablePresenter provider) {
    return d_2.e(module.bindContract14(provider));
  }

  @Override
  public ContractView get() {
    // Queries providerProvider on each call; this class caches nothing.
    return provideInstance(module, providerProvider.get());
  }
}
