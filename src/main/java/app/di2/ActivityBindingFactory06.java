/*
 * Supplies PostListContract by adapting a PostListPresenter. Nothing is built when the factory is
 * constructed: each get call resolves the provider once and hands the presenter to
 * provideInstance.
 */
package app.di2;

import app.post5.PostListContract;
import app.post5.PostListPresenter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields PostListContract from PostListPresenter via bindContract04, then Preconditions.e.
 */
public final class ActivityBindingFactory06 implements Factory<PostListContract> {
  private final ActivityModule module;

  private final Provider<PostListPresenter> providerProvider;

  public ActivityBindingFactory06(ActivityModule module, Provider<PostListPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory06 create(ActivityModule module, Provider<PostListPresenter>  provider) {
    return new ActivityBindingFactory06(module, provider);
  }

  public static PostListContract provideInstance(ActivityModule module, PostListPresenter provider) {
    // Works without a factory instance when the presenter is already at hand. A null coming back
    // from bindContract04 throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindContract04(provider));
  }

  @Override
  public PostListContract get() {
    return provideInstance(module, providerProvider.get());
  }
}
