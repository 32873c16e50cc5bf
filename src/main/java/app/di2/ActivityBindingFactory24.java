/*
 * Returns the addemail AddEmailPresenter typed as AddEmailView. get resolves the stored provider
 * and passes the presenter through ActivityModule.bindContract13, which returns it unchanged.
 */
package app.di2;

import addemail.AddEmailPresenter;
import addemail.AddEmailView;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityBindingFactory24 implements Factory<AddEmailView> {
  private final ActivityModule module;

  private final Provider<AddEmailPresenter> providerProvider;

  public ActivityBindingFactory24(ActivityModule module, Provider<AddEmailPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static AddEmailView provideInstance(ActivityModule module, AddEmailPresenter provider) {
    // Module method 13 backs factory 24. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindContract13(provider));
  }

  public static ActivityBindingFactory24 create(ActivityModule module, Provider<AddEmailPresenter> provider) {
    return new ActivityBindingFactory24(module, provider);
  }

  @Override
  public AddEmailView get() {
    return provideInstance(module, providerProvider.get());
  }
}
