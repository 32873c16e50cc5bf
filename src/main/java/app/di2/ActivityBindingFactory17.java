package app.di2;

import app.email2.EmailPresenter;
import app.email2.EmailView;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields EmailView from the EmailPresenter class via bindContract21, then d_2.e.
 */
public final class ActivityBindingFactory17 implements b_2<EmailView> {
  private final ActivityModule module;

  private final a_2<EmailPresenter> providerProvider;

  public ActivityBindingFactory17(ActivityModule module, a_2<EmailPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory17 create(ActivityModule module, a_2<EmailPresenter>  provider) {
    return new ActivityBindingFactory17(module, provider);
  }

  public static EmailView provideInstance(ActivityModule module, EmailPresenter provider) {
    return d_2.e(module.bindContract21(provider));
  }

  @Override
  public EmailView get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
