package app.di2;

import app.posts2.PostFetchPresenter;
import app.posts2.PostFetchPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields PostFetchPresenter by passing the PostFetchPresenterImpl from providerProvider through
 * bindContract05, then d_2.e.
 */
public final class ActivityBindingFactory08 implements b_2<PostFetchPresenter> {
  private final ActivityModule module;

  private final a_2<PostFetchPresenterImpl> providerProvider;

  public ActivityBindingFactory08(ActivityModule module, a_2<PostFetchPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory08 create(ActivityModule module, a_2<PostFetchPresenterImpl>  provider) {
    return new ActivityBindingFactory08(module, provider);
  }

  public static PostFetchPresenter provideInstance(ActivityModule module, PostFetchPresenterImpl provider) {
    return d_2.e(module.bindContract05(provider));
  }

  @Override
  public PostFetchPresenter get() {
    // Queries providerProvider on each call; this class caches nothing.
    return provideInstance(module, providerProvider.get());
  }
}
