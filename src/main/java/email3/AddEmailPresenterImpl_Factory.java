package email3;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;

import tracking.PageTracker;

import kp.a_2;

import tn.b_2;

/**
 * Each get() resolves all five providers and constructs a new AddEmailPresenterImpl.
 */
public final class AddEmailPresenterImpl_Factory implements b_2<AddEmailPresenterImpl> {
  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<PageTracker> connectivityProvider;

  private final a_2<LocalDataSource> emailApiProvider;

  private final a_2<RemoteApi> sessionProvider;

  private final a_2<ApiService> emailRepositoryProvider;

  public AddEmailPresenterImpl_Factory(a_2<SchedulerProvider> schedulersProvider,
      a_2<PageTracker> connectivityProvider, a_2<LocalDataSource> emailApiProvider,
      a_2<RemoteApi> sessionProvider, a_2<ApiService> emailRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.connectivityProvider = connectivityProvider;
    this.emailApiProvider = emailApiProvider;
    this.sessionProvider = sessionProvider;
    this.emailRepositoryProvider = emailRepositoryProvider;
  }

  @Override
  public AddEmailPresenterImpl get() {
    // Arguments follow the constructor's order: schedulers, connectivity, emailApi, session,
    // emailRepository.
    return newInstance(schedulersProvider.get(), connectivityProvider.get(), emailApiProvider.get(), sessionProvider.get(), emailRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved and no presenter is built until get().
   */
  public static AddEmailPresenterImpl_Factory create(
      a_2<SchedulerProvider> schedulersProvider,
      a_2<PageTracker> connectivityProvider, a_2<LocalDataSource> emailApiProvider,
      a_2<RemoteApi> sessionProvider, a_2<ApiService> emailRepositoryProvider) {
    return new AddEmailPresenterImpl_Factory(schedulersProvider, connectivityProvider, emailApiProvider, sessionProvider, emailRepositoryProvider);
  }

  /**
   * Builds from dependencies already resolved, bypassing the providers; get() also goes through
   * here.
   */
  public static AddEmailPresenterImpl newInstance(SchedulerProvider schedulers,
      PageTracker connectivity, LocalDataSource emailApi, RemoteApi session,
      ApiService emailRepository) {
    return new AddEmailPresenterImpl(schedulers, connectivity, emailApi, session, emailRepository);
  }
}
