package app.di2;

import kp.a_2;
import signup.SignUpPresenter;
import signup.SignUpPresenterImpl;
import tn.b_2;
import tn.d_2;

/**
 * Yields SignUpPresenter from SignUpPresenterImpl via bindContract09, then d_2.e.
 */
public final class ActivityBindingFactory16 implements b_2<SignUpPresenter> {
  private final ActivityModule module;

  private final a_2<SignUpPresenterImpl> providerProvider;

  public ActivityBindingFactory16(ActivityModule module, a_2<SignUpPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory16 create(ActivityModule module, a_2<SignUpPresenterImpl>  provider) {
    return new ActivityBindingFactory16(module, provider);
  }

  public static SignUpPresenter provideInstance(ActivityModule module, SignUpPresenterImpl provider) {
    return d_2.e(module.bindContract09(provider));
  }

  @Override
  public SignUpPresenter get() {
    // Queries providerProvider on each call; this class caches nothing.
    return provideInstance(module, providerProvider.get());
  }
}
