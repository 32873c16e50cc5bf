/*
 * Builds SchedulePresenter instances for Dagger. get takes a SchedulerProvider and an ApiService
 * from the providers on each call and passes them to the constructor, so each get returns a new
 * presenter.
 */
package app.schedule;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SchedulePresenter_Factory implements Factory<SchedulePresenter> {
  private final Provider<SchedulerProvider> repositoryProvider;

  private final Provider<ApiService> sessionProvider;

  public SchedulePresenter_Factory(Provider<SchedulerProvider> repositoryProvider,
                                   Provider<ApiService> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SchedulePresenter get() {
    return newInstance(repositoryProvider.get(), sessionProvider.get());
  }

  public static SchedulePresenter_Factory create(Provider<SchedulerProvider> repositoryProvider,
      Provider<ApiService> sessionProvider) {
    return new SchedulePresenter_Factory(repositoryProvider, sessionProvider);
  }

  /**
   * Same construction without going through providers.
   */
  public static SchedulePresenter newInstance(SchedulerProvider repository, ApiService session) {
    return new SchedulePresenter(repository, session);
  }
}
