/*
 * Supplies PostSubmitPresenter to whatever depends on it. The module and a provider of
 * PostSubmitPresenterImpl are stored at construction, and the conversion happens only inside get,
 * once per call.
 */
package app.di2;

import app.posts2.PostSubmitPresenter;
import app.posts2.PostSubmitPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields PostSubmitPresenter by passing the PostSubmitPresenterImpl from providerProvider through
 * bindContract06, then Preconditions.e.
 */
public final class ActivityBindingFactory10 implements Factory<PostSubmitPresenter> {
  private final ActivityModule module;

  private final Provider<PostSubmitPresenterImpl> providerProvider;

  public ActivityBindingFactory10(ActivityModule module, Provider<PostSubmitPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory10 create(ActivityModule module, Provider<PostSubmitPresenterImpl>  provider) {
    return new ActivityBindingFactory10(module, provider);
  }

  public static PostSubmitPresenter provideInstance(ActivityModule module, PostSubmitPresenterImpl provider) {
    // The static path avoids the provider when a PostSubmitPresenterImpl is already available. If
    // bindContract06 hands back null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindContract06(provider));
  }

  @Override
  public PostSubmitPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
