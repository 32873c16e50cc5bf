/*
 * Builds AddEmailPresenter instances for Dagger from five javax.inject Providers, one for each
 * constructor argument. create wraps the providers in a factory. get pulls a value from each
 * provider and passes them to newInstance, which calls the constructor directly. Each get call
 * therefore builds a new presenter, and any sharing of dependencies depends only on what the
 * providers return.
 */
package addemail;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

public final class AddEmailPresenter_Factory implements dagger.internal.Factory<AddEmailPresenter> {
  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<PageTracker> pageTrackerProvider;

  private final javax.inject.Provider<LocalDataSource> emailStoreProvider;

  private final javax.inject.Provider<RemoteApi> apiProvider;

  private final javax.inject.Provider<ApiService> emailApiProvider;

  public AddEmailPresenter_Factory(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<PageTracker> pageTrackerProvider,
      javax.inject.Provider<LocalDataSource> emailStoreProvider,
      javax.inject.Provider<RemoteApi> apiProvider,
      javax.inject.Provider<ApiService> emailApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.pageTrackerProvider = pageTrackerProvider;
    this.emailStoreProvider = emailStoreProvider;
    this.apiProvider = apiProvider;
    this.emailApiProvider = emailApiProvider;
  }

  @Override
  public AddEmailPresenter get() {
    // Providers are resolved in constructor order, so the order of arguments here must match
    // newInstance.
    return newInstance(
        schedulerProvider.get(),
        pageTrackerProvider.get(),
        emailStoreProvider.get(),
        apiProvider.get(),
        emailApiProvider.get());
  }

  public static AddEmailPresenter_Factory create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<PageTracker> pageTrackerProvider,
      javax.inject.Provider<LocalDataSource> emailStoreProvider,
      javax.inject.Provider<RemoteApi> apiProvider,
      javax.inject.Provider<ApiService> emailApiProvider) {
    return new AddEmailPresenter_Factory(
        schedulerProvider,
        pageTrackerProvider,
        emailStoreProvider,
        apiProvider,
        emailApiProvider);
  }

  /**
   * Lets callers that already have the dependencies skip the Provider layer; the PageTracker
   * passed second is stored by the presenter as userStore.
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
