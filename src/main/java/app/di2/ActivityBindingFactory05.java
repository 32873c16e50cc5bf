package app.di2;

import app.email.AddEmailContract;
import app.email.AddEmailPresenter;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields AddEmailContract from app.email.AddEmailPresenter via bindContract15. The imports fix
 * which AddEmailPresenter is meant.
 */
public final class ActivityBindingFactory05 implements b_2<AddEmailContract> {
  private final ActivityModule module;

  private final a_2<AddEmailPresenter> providerProvider;

  public ActivityBindingFactory05(ActivityModule module, a_2<AddEmailPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory05 create(ActivityModule module, a_2<AddEmailPresenter>  provider) {
    return new ActivityBindingFactory05(module, provider);
  }

  public static AddEmailContract provideInstance(ActivityModule module, AddEmailPresenter provider) {
    return d_2.e(module.bindContract15(provider));
  }

  @Override
  public AddEmailContract get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
