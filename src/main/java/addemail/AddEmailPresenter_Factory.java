package addemail;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;
import tracking.PageTracker;

/**
 * Builds AddEmailPresenter from five providers. get() asks every provider again, so each call
 * yields a new presenter.
 */
public final class AddEmailPresenter_Factory implements tn.b_2<AddEmailPresenter> {
  private final kp.a_2<SchedulerProvider> schedulerProvider;

  private final kp.a_2<PageTracker> pageTrackerProvider;

  private final kp.a_2<LocalDataSource> emailStoreProvider;

  private final kp.a_2<RemoteApi> apiProvider;

  private final kp.a_2<ApiService> emailApiProvider;

  public AddEmailPresenter_Factory(
      kp.a_2<SchedulerProvider> schedulerProvider,
      kp.a_2<PageTracker> pageTrackerProvider,
      kp.a_2<LocalDataSource> emailStoreProvider,
      kp.a_2<RemoteApi> apiProvider,
      kp.a_2<ApiService> emailApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.pageTrackerProvider = pageTrackerProvider;
    this.emailStoreProvider = emailStoreProvider;
    this.apiProvider = apiProvider;
    this.emailApiProvider = emailApiProvider;
  }

  @Override
  public AddEmailPresenter get() {
    // The order must match the AddEmailPresenter constructor: schedulers, page tracker, local
    // store, remote api, then api service.
    return newInstance(
        schedulerProvider.get(),
        pageTrackerProvider.get(),
        emailStoreProvider.get(),
        apiProvider.get(),
        emailApiProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static AddEmailPresenter_Factory create(
      kp.a_2<SchedulerProvider> schedulerProvider,
      kp.a_2<PageTracker> pageTrackerProvider,
      kp.a_2<LocalDataSource> emailStoreProvider,
      kp.a_2<RemoteApi> apiProvider,
      kp.a_2<ApiService> emailApiProvider) {
    return new AddEmailPresenter_Factory(
        schedulerProvider,
        pageTrackerProvider,
        emailStoreProvider,
        apiProvider,
        emailApiProvider);
  }

  /**
   * Builds a presenter straight from resolved dependencies, bypassing the providers.
   */
  public static AddEmailPresenter newInstance(
      SchedulerProvider schedulerProvider,
      PageTracker pageTracker,
      LocalDataSource emailStore,
      RemoteApi api,
      ApiService emailApi) {
    return new AddEmailPresenter(
        schedulerProvider, pageTracker, emailStore, api, emailApi);
  }
}
