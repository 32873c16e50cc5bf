/*
 * Supplies GroupPresenterImpl through dagger's Factory interface, holding one Provider per
 * constructor argument: the SchedulerProvider and the ApiService.
 */
package app.group;

import app.schedulers.SchedulerProvider;

import app.db.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GroupPresenterImpl_Factory implements Factory<GroupPresenterImpl> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<ApiService> dataServiceProvider;

  public GroupPresenterImpl_Factory(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ApiService> dataServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public GroupPresenterImpl get() {
    // Resolves both providers on every call, so each get() returns a new presenter.
    return newInstance(schedulersProvider.get(), dataServiceProvider.get());
  }

  public static GroupPresenterImpl_Factory create(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ApiService> dataServiceProvider) {
    // Wraps the providers without calling them, so nothing is resolved until get().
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
