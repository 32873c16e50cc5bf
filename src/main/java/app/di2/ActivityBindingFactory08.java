/*
 * Supplies PostFetchPresenter for injection. The factory keeps the module and a provider of the
 * concrete PostFetchPresenterImpl, and on each get it resolves that provider and upcasts the
 * result through the module.
 */
package app.di2;

import app.posts2.PostFetchPresenter;
import app.posts2.PostFetchPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields PostFetchPresenter by passing the PostFetchPresenterImpl from providerProvider through
 * bindContract05, then Preconditions.e.
 */
public final class ActivityBindingFactory08 implements Factory<PostFetchPresenter> {
  private final ActivityModule module;

  private final Provider<PostFetchPresenterImpl> providerProvider;

  public ActivityBindingFactory08(ActivityModule module, Provider<PostFetchPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory08 create(ActivityModule module, Provider<PostFetchPresenterImpl>  provider) {
    return new ActivityBindingFactory08(module, provider);
  }

  public static PostFetchPresenter provideInstance(ActivityModule module, PostFetchPresenterImpl provider) {
    // Throws NullPointerException if the value is null. bindContract05 does no work of its own, so
    // the check covers whatever the provider returned.
    return Preconditions.checkNotNullFromProvides(module.bindContract05(provider));
  }

  @Override
  public PostFetchPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
