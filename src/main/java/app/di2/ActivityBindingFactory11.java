package app.di2;

import email3.AddEmailPresenter;
import email3.AddEmailPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields email3.AddEmailPresenter via bindContract18. The email package version is bound in
 * ActivityBindingFactory20.
 */
public final class ActivityBindingFactory11 implements b_2<AddEmailPresenter> {
  private final ActivityModule module;

  private final a_2<AddEmailPresenterImpl> providerProvider;

  public ActivityBindingFactory11(ActivityModule module, a_2<AddEmailPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory11 create(ActivityModule module, a_2<AddEmailPresenterImpl>  provider) {
    return new ActivityBindingFactory11(module, provider);
  }

  public static AddEmailPresenter provideInstance(ActivityModule module, AddEmailPresenterImpl provider) {
    return d_2.e(module.bindContract18(provider));
  }

  @Override
  public AddEmailPresenter get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
