/*
 * Binds app.email.AddEmailPresenter to AddEmailContract. get resolves the stored provider and
 * passes the presenter to ActivityModule.bindContract15, which returns it unchanged as the
 * contract type.
 */
package app.di2;

import app.email.AddEmailContract;
import app.email.AddEmailPresenter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityBindingFactory05 implements Factory<AddEmailContract> {
  private final ActivityModule module;

  private final Provider<AddEmailPresenter> providerProvider;

  public ActivityBindingFactory05(ActivityModule module, Provider<AddEmailPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory05 create(ActivityModule module, Provider<AddEmailPresenter>  provider) {
    return new ActivityBindingFactory05(module, provider);
  }

  public static AddEmailContract provideInstance(ActivityModule module, AddEmailPresenter provider) {
    // Throws NullPointerException when the module returns null. Since bindContract15 returns its
    // argument as is, that only happens when the provider itself gave null.
    return Preconditions.checkNotNullFromProvides(module.bindContract15(provider));
  }

  @Override
  public AddEmailContract get() {
    return provideInstance(module, providerProvider.get());
  }
}
