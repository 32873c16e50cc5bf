/*
 * Adapts email3.AddEmailPresenterImpl to the email3.AddEmailPresenter interface. The constructor
 * stores the module and the provider, and each get call resolves the provider and sends the result
 * through provideInstance.
 */
package app.di2;

import email3.AddEmailPresenter;
import email3.AddEmailPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields email3.AddEmailPresenter via bindContract18, for AddMainEmailFragment. The same type is
 * bound in ActivityBindingFactory20 for VerifyEmailFragment.
 */
public final class ActivityBindingFactory11 implements Factory<AddEmailPresenter> {
  private final ActivityModule module;

  private final Provider<AddEmailPresenterImpl> providerProvider;

  public ActivityBindingFactory11(ActivityModule module, Provider<AddEmailPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory11 create(ActivityModule module, Provider<AddEmailPresenterImpl>  provider) {
    return new ActivityBindingFactory11(module, provider);
  }

  public static AddEmailPresenter provideInstance(ActivityModule module, AddEmailPresenterImpl provider) {
    // Calls bindContract18. ActivityBindingFactory20 produces the same type through bindContract11
    // instead, so a change to one binder does not affect the other factory. Null throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindContract18(provider));
  }

  @Override
  public AddEmailPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
