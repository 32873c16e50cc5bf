/*
 * Supplies SaveGroupPresenter to injected classes. The factory holds the module and a provider of
 * the app.group2 implementation, and builds nothing until get resolves the provider and upcasts
 * the result.
 */
package app.di2;

import app.group2.SaveGroupPresenter;
import app.group2.SaveGroupPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields SaveGroupPresenter by passing the SaveGroupPresenterImpl from providerProvider through
 * bindContract23, then Preconditions.e.
 */
public final class ActivityBindingFactory21 implements Factory<SaveGroupPresenter> {
  private final ActivityModule module;

  private final Provider<SaveGroupPresenterImpl> providerProvider;

  public ActivityBindingFactory21(ActivityModule module, Provider<SaveGroupPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory21 create(ActivityModule module, Provider<SaveGroupPresenterImpl>  provider) {
    return new ActivityBindingFactory21(module, provider);
  }

  public static SaveGroupPresenter provideInstance(ActivityModule module, SaveGroupPresenterImpl provider) {
    // bindContract23 returns its argument unchanged, so checkNotNullFromProvides is the only
    // guard. It throws NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(module.bindContract23(provider));
  }

  @Override
  public SaveGroupPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
