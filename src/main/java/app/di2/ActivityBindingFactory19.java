package app.di2;

import app.group2.GroupPresenter;
import app.group2.GroupPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields app.group2.GroupPresenter via bindContract22. Keep it apart from the app.group version in
 * ActivityBindingFactory09.
 */
public final class ActivityBindingFactory19 implements b_2<GroupPresenter> {
  private final ActivityModule module;

  private final a_2<GroupPresenterImpl> providerProvider;

  public ActivityBindingFactory19(ActivityModule module, a_2<GroupPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory19 create(ActivityModule module, a_2<GroupPresenterImpl>  provider) {
    return new ActivityBindingFactory19(module, provider);
  }

  public static GroupPresenter provideInstance(ActivityModule module, GroupPresenterImpl provider) {
    return d_2.e(module.bindContract22(provider));
  }

  @Override
  public GroupPresenter get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
