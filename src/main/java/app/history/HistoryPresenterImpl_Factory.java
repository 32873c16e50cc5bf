/*
 * Supplies HistoryPresenterImpl through dagger's Factory interface, holding one Provider for the
 * SchedulerProvider and one for the ApiService.
 */
package app.history;

import app.schedulers.SchedulerProvider;

import app.db.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HistoryPresenterImpl_Factory implements Factory<HistoryPresenterImpl> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<ApiService> dataServiceProvider;

  public HistoryPresenterImpl_Factory(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ApiService> dataServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HistoryPresenterImpl get() {
    // Resolves both providers on every call, so each get() builds a new presenter.
    return newInstance(schedulersProvider.get(), dataServiceProvider.get());
  }

  public static HistoryPresenterImpl_Factory create(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ApiService> dataServiceProvider) {
    // Wraps the providers without calling them, so nothing is resolved until get().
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
