package app.group;

import app.schedulers.SchedulerProvider;

import app.db.ApiService;

import kp.a_2;

import tn.b_2;

/**
 * Makes a new GroupPresenterImpl on every get(), with no caching.
 */
public final class GroupPresenterImpl_Factory implements b_2<GroupPresenterImpl> {
  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<ApiService> dataServiceProvider;

  public GroupPresenterImpl_Factory(
      a_2<SchedulerProvider> schedulersProvider,
      a_2<ApiService> dataServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GroupPresenterImpl get() {
    // Both providers are read at each call, not when the factory is built.
    return newInstance(schedulersProvider.get(), dataServiceProvider.get());
  }

  public static GroupPresenterImpl_Factory create(
      a_2<SchedulerProvider> schedulersProvider,
      a_2<ApiService> dataServiceProvider) {
    return new GroupPresenterImpl_Factory(schedulersProvider, dataServiceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static GroupPresenterImpl newInstance(SchedulerProvider schedulers,
      ApiService dataService) {
    return new GroupPresenterImpl(schedulers, dataService);
  }
}
