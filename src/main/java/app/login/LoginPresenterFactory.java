package app.login;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import app.session.PageTracker;

import kp.a_2;

import tn.b_2;

/**
 * Every get() reads all three providers at call time and builds a new LoginPresenterImpl;
 * presenters are never cached here.
 */
public final class LoginPresenterFactory implements b_2<LoginPresenterImpl> {
  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<PageTracker> sessionProvider;

  private final a_2<ApiService> apiProvider;

  public LoginPresenterFactory(a_2<SchedulerProvider> schedulersProvider,
      a_2<PageTracker> sessionProvider, a_2<ApiService> apiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    return newInstance(schedulersProvider.get(), sessionProvider.get(), apiProvider.get());
  }

  public static LoginPresenterFactory create(a_2<SchedulerProvider> schedulersProvider,
      a_2<PageTracker> sessionProvider, a_2<ApiService> apiProvider) {
    return new LoginPresenterFactory(schedulersProvider, sessionProvider, apiProvider);
  }

  /**
   * Builds a presenter directly from dependencies, skipping the providers.
   */
  public static LoginPresenterImpl newInstance(SchedulerProvider schedulers, PageTracker session,
      ApiService api) {
    return new LoginPresenterImpl(schedulers, session, api);
  }
}
