/*
 * Supplies LoginPresenter to injected classes. The factory stores the module and a provider of
 * LoginPresenterImpl and does nothing until get, which resolves the provider and upcasts the
 * result.
 */
package app.di2;

import app.login.LoginPresenter;
import app.login.LoginPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields LoginPresenter from LoginPresenterImpl via bindContract08, then Preconditions.e.
 */
public final class ActivityBindingFactory14 implements Factory<LoginPresenter> {
  private final ActivityModule module;

  private final Provider<LoginPresenterImpl> providerProvider;

  public ActivityBindingFactory14(ActivityModule module, Provider<LoginPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory14 create(ActivityModule module, Provider<LoginPresenterImpl>  provider) {
    return new ActivityBindingFactory14(module, provider);
  }

  public static LoginPresenter provideInstance(ActivityModule module, LoginPresenterImpl provider) {
    // Throws NullPointerException when bindContract08 returns null. Because that method returns
    // its argument unchanged, this only happens when the provider gave null.
    return Preconditions.checkNotNullFromProvides(module.bindContract08(provider));
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
