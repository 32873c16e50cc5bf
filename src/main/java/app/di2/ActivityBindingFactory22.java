package app.di2;

import javax.inject.Provider;
import tab.TabPresenter;
import tab.TabPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields TabPresenter from TabPresenterImpl via bindContract12, then Preconditions.e.
 */
public final class ActivityBindingFactory22 implements Factory<TabPresenter> {
  private final ActivityModule module;

  private final Provider<TabPresenterImpl> providerProvider;

  public ActivityBindingFactory22(ActivityModule module, Provider<TabPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory22 create(ActivityModule module, Provider<TabPresenterImpl>  provider) {
    return new ActivityBindingFactory22(module, provider);
  }

  public static TabPresenter provideInstance(ActivityModule module, TabPresenterImpl provider) {
    return Preconditions.checkNotNullFromProvides(module.bindContract12(provider));
  }

  @Override
  public TabPresenter get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
