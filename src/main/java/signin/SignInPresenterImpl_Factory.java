/*
 * A Dagger factory that builds SignInPresenterImpl from three Provider values. create only wraps
 * the providers. get resolves them and passes them to newInstance, which calls the constructor.
 */
package signin;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

import javax.inject.Provider;

import app.settings.PageTracker;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInPresenterImpl_Factory implements Factory<SignInPresenterImpl> {
  private final Provider<SchedulerProvider> schedulers;

  private final Provider<PageTracker> preferences;

  private final Provider<ApiService> api;

  public SignInPresenterImpl_Factory(Provider<SchedulerProvider> schedulers,
      Provider<PageTracker> preferences, Provider<ApiService> api) {
    this.schedulers = schedulers;
    this.preferences = preferences;
    this.api = api;
  }

  @Override
  public SignInPresenterImpl get() {
    // Calls get() on every held Provider each time, so each call yields a new presenter.
    return newInstance(schedulers.get(), preferences.get(), api.get());
  }

  // No provider is called here; nothing is built until get().
  public static SignInPresenterImpl_Factory create(Provider<SchedulerProvider> schedulers,
      Provider<PageTracker> preferences, Provider<ApiService> api) {
    return new SignInPresenterImpl_Factory(schedulers, preferences, api);
  }

  // This lets a caller that already holds the resolved dependencies skip the providers. Its
  // arguments follow the constructor's order: schedulers, preferences, api.
  public static SignInPresenterImpl newInstance(SchedulerProvider schedulers, PageTracker preferences,
      ApiService api) {
    return new SignInPresenterImpl(schedulers, preferences, api);
  }
}
