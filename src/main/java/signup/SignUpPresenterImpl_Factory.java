/*
 * A Dagger factory that builds SignUpPresenterImpl from five Provider values kept in the
 * constructor's argument order. create and the constructor only store the providers. get resolves
 * them and hands them to newInstance, which calls the presenter's constructor.
 */
package signup;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;

import javax.inject.Provider;

import app.settings.PageTracker;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpPresenterImpl_Factory implements Factory<SignUpPresenterImpl> {
  private final Provider<SchedulerProvider> schedulers;

  private final Provider<PageTracker> preferences;

  private final Provider<LocalDataSource> accountApi;

  private final Provider<RemoteApi> emailApi;

  private final Provider<ApiService> api;

  // This only stores the providers. None of them is resolved until get() is called.
  public SignUpPresenterImpl_Factory(Provider<SchedulerProvider> schedulers,
      Provider<PageTracker> preferences, Provider<LocalDataSource> accountApi,
      Provider<RemoteApi> emailApi, Provider<ApiService> api) {
    this.schedulers = schedulers;
    this.preferences = preferences;
    this.accountApi = accountApi;
    this.emailApi = emailApi;
    this.api = api;
  }

  @Override
  public SignUpPresenterImpl get() {
    // Calls get() on all five held Provider values each time, so every call builds a new presenter.
    return newInstance(schedulers.get(), preferences.get(), accountApi.get(), emailApi.get(), api.get());
  }

  // Wraps the five given Provider values without calling them; nothing is built until get().
  public static SignUpPresenterImpl_Factory create(Provider<SchedulerProvider> schedulers,
      Provider<PageTracker> preferences, Provider<LocalDataSource> accountApi,
      Provider<RemoteApi> emailApi, Provider<ApiService> api) {
    return new SignUpPresenterImpl_Factory(schedulers, preferences, accountApi, emailApi, api);
  }

  // Builds the presenter directly from dependencies that are already resolved. The arguments must
  // stay in the constructor's order: schedulers, preferences, accountApi, emailApi, api.
  public static SignUpPresenterImpl newInstance(SchedulerProvider schedulers, PageTracker preferences,
      LocalDataSource accountApi, RemoteApi emailApi, ApiService api) {
    return new SignUpPresenterImpl(schedulers, preferences, accountApi, emailApi, api);
  }
}
