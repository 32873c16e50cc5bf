package app.di2;

import app.post4.PostDetailPresenter;
import app.post4.PostDetailPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields PostDetailPresenter by passing the PostDetailPresenterImpl from providerProvider through
 * ActivityModule.bindContract01, then d_2.e.
 */
public final class ActivityBindingFactory01 implements b_2<PostDetailPresenter> {
  private final ActivityModule module;

  private final a_2<PostDetailPresenterImpl> providerProvider;

  public ActivityBindingFactory01(ActivityModule module, a_2<PostDetailPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory01 create(ActivityModule module, a_2<PostDetailPresenterImpl>  provider) {
    return new ActivityBindingFactory01(module, provider);
  }

  public static PostDetailPresenter provideInstance(ActivityModule module, PostDetailPresenterImpl provider) {
    return d_2.e(module.bindContract01(provider));
  }

  @Override
  public PostDetailPresenter get() {
    // Asks providerProvider on every call; nothing is cached here.
    return provideInstance(module, providerProvider.get());
  }
}
