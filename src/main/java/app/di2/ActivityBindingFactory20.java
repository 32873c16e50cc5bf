package app.di2;

import email.AddEmailPresenter;
import email.AddEmailPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields email.AddEmailPresenter via bindContract11. The email3 package version is bound in
 * ActivityBindingFactory11.
 */
public final class ActivityBindingFactory20 implements b_2<AddEmailPresenter> {
  private final ActivityModule module;

  private final a_2<AddEmailPresenterImpl> providerProvider;

  public ActivityBindingFactory20(ActivityModule module, a_2<AddEmailPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory20 create(ActivityModule module, a_2<AddEmailPresenterImpl>  provider) {
    return new ActivityBindingFactory20(module, provider);
  }

  public static AddEmailPresenter provideInstance(ActivityModule module, AddEmailPresenterImpl provider) {
    return d_2.e(module.bindContract11(provider));
  }

  @Override
  public AddEmailPresenter get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
