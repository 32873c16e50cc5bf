package app.di2;

import app.post5.PostListContract;
import app.post5.PostListPresenter;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields PostListContract from PostListPresenter via bindContract04, then d_2.e.
 */
public final class ActivityBindingFactory06 implements b_2<PostListContract> {
  private final ActivityModule module;

  private final a_2<PostListPresenter> providerProvider;

  public ActivityBindingFactory06(ActivityModule module, a_2<PostListPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory06 create(ActivityModule module, a_2<PostListPresenter>  provider) {
    return new ActivityBindingFactory06(module, provider);
  }

  public static PostListContract provideInstance(ActivityModule module, PostListPresenter provider) {
    return d_2.e(module.bindContract04(provider));
  }

  @Override
  public PostListContract get() {
    // Queries providerProvider on each call; this class caches nothing.
    return provideInstance(module, providerProvider.get());
  }
}
