/*
 * Adapts a PostDetailPresenterImpl to its PostDetailPresenter interface for injection. The
 * constructor and create only store the module and the provider, and nothing is built until get
 * runs, which resolves the provider on every call.
 */
package app.di2;

import app.post4.PostDetailPresenter;
import app.post4.PostDetailPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields PostDetailPresenter by passing the PostDetailPresenterImpl from providerProvider through
 * ActivityModule.bindContract01, then Preconditions.e.
 */
public final class ActivityBindingFactory01 implements Factory<PostDetailPresenter> {
  private final ActivityModule module;

  private final Provider<PostDetailPresenterImpl> providerProvider;

  public ActivityBindingFactory01(ActivityModule module, Provider<PostDetailPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory01 create(ActivityModule module, Provider<PostDetailPresenterImpl>  provider) {
    return new ActivityBindingFactory01(module, provider);
  }

  public static PostDetailPresenter provideInstance(ActivityModule module, PostDetailPresenterImpl provider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null. Because
    // bindContract01 hands back its argument, a null from the provider fails here rather than
    // reaching the class that receives the presenter.
    return Preconditions.checkNotNullFromProvides(module.bindContract01(provider));
  }

  @Override
  public PostDetailPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
