package app.di2;

import app.ui.base.ScreenPresenter;
import app.ui.base.ScreenPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields ScreenPresenter by passing the ScreenPresenterImpl from providerProvider through
 * bindContract24, then d_2.e.
 */
public final class ActivityBindingFactory23 implements b_2<ScreenPresenter> {
  private final ActivityModule module;

  private final a_2<ScreenPresenterImpl> providerProvider;

  public ActivityBindingFactory23(ActivityModule module, a_2<ScreenPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory23 create(ActivityModule module, a_2<ScreenPresenterImpl>  provider) {
    return new ActivityBindingFactory23(module, provider);
  }

  public static ScreenPresenter provideInstance(ActivityModule module, ScreenPresenterImpl provider) {
    return d_2.e(module.bindContract24(provider));
  }

  @Override
  public ScreenPresenter get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
