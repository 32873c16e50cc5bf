package app.di2;

import kp.a_2;
import setup.SetupPresenter;
import setup.SetupPresenterImpl;
import tn.b_2;
import tn.d_2;

/**
 * Yields SetupPresenter from SetupPresenterImpl via bindContract07, then d_2.e.
 */
public final class ActivityBindingFactory12 implements b_2<SetupPresenter> {
  private final ActivityModule module;

  private final a_2<SetupPresenterImpl> providerProvider;

  public ActivityBindingFactory12(ActivityModule module, a_2<SetupPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory12 create(ActivityModule module, a_2<SetupPresenterImpl>  provider) {
    return new ActivityBindingFactory12(module, provider);
  }

  public static SetupPresenter provideInstance(ActivityModule module, SetupPresenterImpl provider) {
    return d_2.e(module.bindContract07(provider));
  }

  @Override
  public SetupPresenter get() {
    // Queries providerProvider on each call; this class caches nothing.
    return provideInstance(module, providerProvider.get());
  }
}
