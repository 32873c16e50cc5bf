package app.di2;

import app.post4.PostPresenter;
import app.post4.PostView;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields PostView by routing the PostPresenter from providerProvider through bindContract02, then
 * d_2.e.
 */
public final class ActivityBindingFactory02 implements b_2<PostView> {
  private final ActivityModule module;

  private final a_2<PostPresenter> providerProvider;

  public ActivityBindingFactory02(ActivityModule module, a_2<PostPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory02 create(ActivityModule module, a_2<PostPresenter>  provider) {
    return new ActivityBindingFactory02(module, provider);
  }

  public static PostView provideInstance(ActivityModule module, PostPresenter provider) {
    return d_2.e(module.bindContract02(provider));
  }

  @Override
  public PostView get() {
    // Queries providerProvider on every call; no caching here.
    return provideInstance(module, providerProvider.get());
  }
}
