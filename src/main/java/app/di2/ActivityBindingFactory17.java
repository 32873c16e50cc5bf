/*
 * Returns the app.email2 EmailPresenter class typed as EmailView. The presenter fills the view
 * role, and get resolves it from the stored provider on every call.
 */
package app.di2;

import app.email2.EmailPresenter;
import app.email2.EmailView;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields EmailView from the EmailPresenter class via bindContract21, then Preconditions.e.
 */
public final class ActivityBindingFactory17 implements Factory<EmailView> {
  private final ActivityModule module;

  private final Provider<EmailPresenter> providerProvider;

  public ActivityBindingFactory17(ActivityModule module, Provider<EmailPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory17 create(ActivityModule module, Provider<EmailPresenter>  provider) {
    return new ActivityBindingFactory17(module, provider);
  }

  public static EmailView provideInstance(ActivityModule module, EmailPresenter provider) {
    // bindContract21 is a plain upcast, so a null provider result reaches this check and throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindContract21(provider));
  }

  @Override
  public EmailView get() {
    return provideInstance(module, providerProvider.get());
  }
}
