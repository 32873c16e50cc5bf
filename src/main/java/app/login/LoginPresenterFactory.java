/*
 * Dependency-injection factory for LoginPresenterImpl: get() takes one value from each of the
 * three providers and passes them, through newInstance, to the presenter's constructor.
 */
package app.login;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginPresenterFactory implements Factory<LoginPresenterImpl> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<PageTracker> sessionProvider;

  private final Provider<ApiService> apiProvider;

  public LoginPresenterFactory(Provider<SchedulerProvider> schedulersProvider,
      Provider<PageTracker> sessionProvider, Provider<ApiService> apiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    // The providers are read on every call, so each get() builds a new presenter and never returns
    // an earlier one.
    return newInstance(schedulersProvider.get(), sessionProvider.get(), apiProvider.get());
  }

  public static LoginPresenterFactory create(Provider<SchedulerProvider> schedulersProvider,
      Provider<PageTracker> sessionProvider, Provider<ApiService> apiProvider) {
    return new LoginPresenterFactory(schedulersProvider, sessionProvider, apiProvider);
  }

  /**
   * Static path that skips the providers when the three dependencies are already at hand; the
   * argument order matches the constructor.
   */
  public static LoginPresenterImpl newInstance(SchedulerProvider schedulers, PageTracker session,
      ApiService api) {
    return new LoginPresenterImpl(schedulers, session, api);
  }
}
