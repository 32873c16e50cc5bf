package app.di2;

import app.post5.PostLoadContract;
import app.post5.PostLoadPresenter;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields PostLoadContract from app.post5.PostLoadPresenter via bindContract03, then d_2.e.
 */
public final class ActivityBindingFactory04 implements b_2<PostLoadContract> {
  private final ActivityModule module;

  private final a_2<PostLoadPresenter> providerProvider;

  public ActivityBindingFactory04(ActivityModule module, a_2<PostLoadPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory04 create(ActivityModule module, a_2<PostLoadPresenter>  provider) {
    return new ActivityBindingFactory04(module, provider);
  }

  public static PostLoadContract provideInstance(ActivityModule module, PostLoadPresenter provider) {
    return d_2.e(module.bindContract03(provider));
  }

  @Override
  public PostLoadContract get() {
    // Queries providerProvider on each call; this class caches nothing.
    return provideInstance(module, providerProvider.get());
  }
}
