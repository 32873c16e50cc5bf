package app.history;

import app.schedulers.SchedulerProvider;

import app.db.ApiService;

import kp.a_2;

import tn.b_2;

/**
 * Makes a new HistoryPresenterImpl on every get(), with no caching.
 */
public final class HistoryPresenterImpl_Factory implements b_2<HistoryPresenterImpl> {
  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<ApiService> dataServiceProvider;

  public HistoryPresenterImpl_Factory(
      a_2<SchedulerProvider> schedulersProvider,
      a_2<ApiService> dataServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HistoryPresenterImpl get() {
    // Both providers are read at each call, not when the factory is built.
    return newInstance(schedulersProvider.get(), dataServiceProvider.get());
  }

  public static HistoryPresenterImpl_Factory create(
      a_2<SchedulerProvider> schedulersProvider,
      a_2<ApiService> dataServiceProvider) {
    return new HistoryPresenterImpl_Factory(schedulersProvider, dataServiceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static HistoryPresenterImpl newInstance(SchedulerProvider schedulers,
      ApiService dataService) {
    return new HistoryPresenterImpl(schedulers, dataService);
  }
}
