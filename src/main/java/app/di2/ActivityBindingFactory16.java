/*
 * Supplies SignUpPresenter by adapting SignUpPresenterImpl. Construction only stores the module
 * and the provider; each get call resolves the provider and hands the implementation to
 * provideInstance.
 */
package app.di2;

import javax.inject.Provider;
import signup.SignUpPresenter;
import signup.SignUpPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields SignUpPresenter from SignUpPresenterImpl via bindContract09, then Preconditions.e.
 */
public final class ActivityBindingFactory16 implements Factory<SignUpPresenter> {
  private final ActivityModule module;

  private final Provider<SignUpPresenterImpl> providerProvider;

  public ActivityBindingFactory16(ActivityModule module, Provider<SignUpPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory16 create(ActivityModule module, Provider<SignUpPresenterImpl>  provider) {
    return new ActivityBindingFactory16(module, provider);
  }

  public static SignUpPresenter provideInstance(ActivityModule module, SignUpPresenterImpl provider) {
    // Usable without a factory when the implementation is already at hand.
    // checkNotNullFromProvides throws NullPointerException if bindContract09 returns null.
    return Preconditions.checkNotNullFromProvides(module.bindContract09(provider));
  }

  @Override
  public SignUpPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
