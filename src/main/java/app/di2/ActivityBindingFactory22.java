package app.di2;

import kp.a_2;
import tab.TabPresenter;
import tab.TabPresenterImpl;
import tn.b_2;
import tn.d_2;

/**
 * Yields TabPresenter from TabPresenterImpl via bindContract12, then d_2.e.
 */
public final class ActivityBindingFactory22 implements b_2<TabPresenter> {
  private final ActivityModule module;

  private final a_2<TabPresenterImpl> providerProvider;

  public ActivityBindingFactory22(ActivityModule module, a_2<TabPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory22 create(ActivityModule module, a_2<TabPresenterImpl>  provider) {
    return new ActivityBindingFactory22(module, provider);
  }

  public static TabPresenter provideInstance(ActivityModule module, TabPresenterImpl provider) {
    return d_2.e(module.bindContract12(provider));
  }

  @Override
  public TabPresenter get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
