package app.di2;

import addemail.AddEmailPresenter;
import addemail.AddEmailView;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields AddEmailView from addemail.AddEmailPresenter. Note that it calls bindContract13, not
 * bindContract24.
 */
public final class ActivityBindingFactory24 implements b_2<AddEmailView> {
  private final ActivityModule module;

  private final a_2<AddEmailPresenter> providerProvider;

  public ActivityBindingFactory24(ActivityModule module, a_2<AddEmailPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static AddEmailView provideInstance(ActivityModule module, AddEmailPresenter provider) {
    return d_2.e(module.bindContract13(provider));
  }

  public static ActivityBindingFactory24 create(ActivityModule module, a_2<AddEmailPresenter> provider) {
    return new ActivityBindingFactory24(module, provider);
  }

  @Override
  public AddEmailView get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
