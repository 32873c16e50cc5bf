package app.di2;

import app.group.GroupPresenter;
import app.group.GroupPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields app.group.GroupPresenter via bindContract17. Keep it apart from the app.group2 version
 * bound in ActivityBindingFactory19.
 */
public final class ActivityBindingFactory09 implements b_2<GroupPresenter> {
  private final ActivityModule module;

  private final a_2<GroupPresenterImpl> providerProvider;

  public ActivityBindingFactory09(ActivityModule module, a_2<GroupPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory09 create(ActivityModule module, a_2<GroupPresenterImpl>  provider) {
    return new ActivityBindingFactory09(module, provider);
  }

  public static GroupPresenter provideInstance(ActivityModule module, GroupPresenterImpl provider) {
    return d_2.e(module.bindContract17(provider));
  }

  @Override
  public GroupPresenter get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
