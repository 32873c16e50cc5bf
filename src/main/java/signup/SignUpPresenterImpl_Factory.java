package signup;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;

import kp.a_2;

import prefs.PageTracker;

import tn.b_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpPresenterImpl_Factory implements b_2<SignUpPresenterImpl> {
  private final a_2<SchedulerProvider> schedulers;

  private final a_2<PageTracker> preferences;

  private final a_2<LocalDataSource> accountApi;

  private final a_2<RemoteApi> emailApi;

  private final a_2<ApiService> api;

  public SignUpPresenterImpl_Factory(a_2<SchedulerProvider> schedulers,
      a_2<PageTracker> preferences, a_2<LocalDataSource> accountApi,
      a_2<RemoteApi> emailApi, a_2<ApiService> api) {
    this.schedulers = schedulers;
    this.preferences = preferences;
    this.accountApi = accountApi;
    this.emailApi = emailApi;
    this.api = api;
  }

  @Override
  public SignUpPresenterImpl get() {
    // Calls get() on all five held a_2 values each time, so every call builds a new presenter.
    return newInstance(schedulers.get(), preferences.get(), accountApi.get(), emailApi.get(), api.get());
  }

  // Wraps the five given a_2 values without calling them; nothing is built until get().
  public static SignUpPresenterImpl_Factory create(a_2<SchedulerProvider> schedulers,
      a_2<PageTracker> preferences, a_2<LocalDataSource> accountApi,
      a_2<RemoteApi> emailApi, a_2<ApiService> api) {
    return new SignUpPresenterImpl_Factory(schedulers, preferences, accountApi, emailApi, api);
  }

  // Argument order must match the SignUpPresenterImpl constructor: schedulers, preferences,
  // accountApi, emailApi, api.
  public static SignUpPresenterImpl newInstance(SchedulerProvider schedulers, PageTracker preferences,
      LocalDataSource accountApi, RemoteApi emailApi, ApiService api) {
    return new SignUpPresenterImpl(schedulers, preferences, accountApi, emailApi, api);
  }
}
