package app.di2;

import app.login.LoginPresenter;
import app.login.LoginPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields LoginPresenter from LoginPresenterImpl via bindContract08, then d_2.e.
 */
public final class ActivityBindingFactory14 implements b_2<LoginPresenter> {
  private final ActivityModule module;

  private final a_2<LoginPresenterImpl> providerProvider;

  public ActivityBindingFactory14(ActivityModule module, a_2<LoginPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory14 create(ActivityModule module, a_2<LoginPresenterImpl>  provider) {
    return new ActivityBindingFactory14(module, provider);
  }

  public static LoginPresenter provideInstance(ActivityModule module, LoginPresenterImpl provider) {
    return d_2.e(module.bindContract08(provider));
  }

  @Override
  public LoginPresenter get() {
    // Queries providerProvider on each call; this class caches nothing.
    return provideInstance(module, providerProvider.get());
  }
}
