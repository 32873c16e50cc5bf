/*
 * Returns the SettingsPresenter class typed as SettingsView. In this binding the presenter object
 * itself fills the view role, and get resolves it from the provider on every call.
 */
package app.di2;

import app.settings.SettingsPresenter;
import app.settings.SettingsView;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields SettingsView from the SettingsPresenter class via bindContract19, then Preconditions.e.
 */
public final class ActivityBindingFactory13 implements Factory<SettingsView> {
  private final ActivityModule module;

  private final Provider<SettingsPresenter> providerProvider;

  public ActivityBindingFactory13(ActivityModule module, Provider<SettingsPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory13 create(ActivityModule module, Provider<SettingsPresenter>  provider) {
    return new ActivityBindingFactory13(module, provider);
  }

  public static SettingsView provideInstance(ActivityModule module, SettingsPresenter provider) {
    // Works when SettingsPresenter is declared to implement SettingsView, since bindContract19 is
    // a plain upcast. A null from the provider throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.bindContract19(provider));
  }

  @Override
  public SettingsView get() {
    return provideInstance(module, providerProvider.get());
  }
}
