/*
 * Adapts email3.AddEmailPresenterImpl to email3.AddEmailPresenter, the same pair as
 * ActivityBindingFactory11, but through a different module method. The module and the provider are
 * stored, and each get resolves the provider before converting.
 */
package app.di2;

import email3.AddEmailPresenter;
import email3.AddEmailPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields email3.AddEmailPresenter via bindContract11, for VerifyEmailFragment. The same type is
 * bound in ActivityBindingFactory11 for AddMainEmailFragment.
 */
public final class ActivityBindingFactory20 implements Factory<AddEmailPresenter> {
  private final ActivityModule module;

  private final Provider<AddEmailPresenterImpl> providerProvider;

  public ActivityBindingFactory20(ActivityModule module, Provider<AddEmailPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory20 create(ActivityModule module, Provider<AddEmailPresenterImpl>  provider) {
    return new ActivityBindingFactory20(module, provider);
  }

  public static AddEmailPresenter provideInstance(ActivityModule module, AddEmailPresenterImpl provider) {
    // Calls bindContract11, not the bindContract18 used by ActivityBindingFactory11, so editing
    // either binder changes only one factory's result. Null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindContract11(provider));
  }

  @Override
  public AddEmailPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
