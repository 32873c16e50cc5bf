package app.schedule;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;
import dagger.internal.Factory;
import kp.a_2;

/**
 * Dagger factory. Each get() builds a new SchedulePresenter from the values the two providers
 * return at that moment.
 */
public final class SchedulePresenter_Factory implements Factory<SchedulePresenter> {
  private final a_2<SchedulerProvider> repositoryProvider;

  private final a_2<ApiService> sessionProvider;

  public SchedulePresenter_Factory(a_2<SchedulerProvider> repositoryProvider,
                                   a_2<ApiService> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SchedulePresenter get() {
    // Arguments follow the constructor order: scheduler provider first, then the API service.
    return newInstance(repositoryProvider.get(), sessionProvider.get());
  }

  public static SchedulePresenter_Factory create(a_2<SchedulerProvider> repositoryProvider,
      a_2<ApiService> sessionProvider) {
    return new SchedulePresenter_Factory(repositoryProvider, sessionProvider);
  }

  public static SchedulePresenter newInstance(SchedulerProvider repository, ApiService session) {
    return new SchedulePresenter(repository, session);
  }
}
