package app.di2;

import app.posts2.PostSubmitPresenter;
import app.posts2.PostSubmitPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields PostSubmitPresenter by passing the PostSubmitPresenterImpl from providerProvider through
 * bindContract06, then d_2.e.
 */
public final class ActivityBindingFactory10 implements b_2<PostSubmitPresenter> {
  private final ActivityModule module;

  private final a_2<PostSubmitPresenterImpl> providerProvider;

  public ActivityBindingFactory10(ActivityModule module, a_2<PostSubmitPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory10 create(ActivityModule module, a_2<PostSubmitPresenterImpl>  provider) {
    return new ActivityBindingFactory10(module, provider);
  }

  public static PostSubmitPresenter provideInstance(ActivityModule module, PostSubmitPresenterImpl provider) {
    return d_2.e(module.bindContract06(provider));
  }

  @Override
  public PostSubmitPresenter get() {
    // Queries providerProvider on each call; this class caches nothing.
    return provideInstance(module, providerProvider.get());
  }
}
