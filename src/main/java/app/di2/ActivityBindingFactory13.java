package app.di2;

import app.settings.SettingsPresenter;
import app.settings.SettingsView;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields SettingsView from the SettingsPresenter class via bindContract19, then d_2.e.
 */
public final class ActivityBindingFactory13 implements b_2<SettingsView> {
  private final ActivityModule module;

  private final a_2<SettingsPresenter> providerProvider;

  public ActivityBindingFactory13(ActivityModule module, a_2<SettingsPresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory13 create(ActivityModule module, a_2<SettingsPresenter>  provider) {
    return new ActivityBindingFactory13(module, provider);
  }

  public static SettingsView provideInstance(ActivityModule module, SettingsPresenter provider) {
    return d_2.e(module.bindContract19(provider));
  }

  @Override
  public SettingsView get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
