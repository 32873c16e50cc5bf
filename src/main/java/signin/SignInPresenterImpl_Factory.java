package signin;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

import kp.a_2;

import prefs.PageTracker;

import tn.b_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInPresenterImpl_Factory implements b_2<SignInPresenterImpl> {
  private final a_2<SchedulerProvider> schedulers;

  private final a_2<PageTracker> preferences;

  private final a_2<ApiService> api;

  public SignInPresenterImpl_Factory(a_2<SchedulerProvider> schedulers,
      a_2<PageTracker> preferences, a_2<ApiService> api) {
    this.schedulers = schedulers;
    this.preferences = preferences;
    this.api = api;
  }

  @Override
  public SignInPresenterImpl get() {
    // Calls get() on every held a_2 each time, so each call yields a new presenter.
    return newInstance(schedulers.get(), preferences.get(), api.get());
  }

  public static SignInPresenterImpl_Factory create(a_2<SchedulerProvider> schedulers,
      a_2<PageTracker> preferences, a_2<ApiService> api) {
    return new SignInPresenterImpl_Factory(schedulers, preferences, api);
  }

  // Argument order must match the SignInPresenterImpl constructor.
  public static SignInPresenterImpl newInstance(SchedulerProvider schedulers, PageTracker preferences,
      ApiService api) {
    return new SignInPresenterImpl(schedulers, preferences, api);
  }
}
