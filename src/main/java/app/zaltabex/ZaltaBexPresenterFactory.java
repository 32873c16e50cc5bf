package app.zaltabex;

import app.db.ApiService;
import app.paging.PageTracker;
import app.schedulers.SchedulerProvider;

import kp.a_2;
import tn.b_2;

/**
 * Every get() builds a new presenter, reading each dependency from its provider at that moment.
 */
public final class ZaltaBexPresenterFactory implements b_2<ZaltaBexPresenterImpl> {
  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<PageTracker> pageTrackerProvider;

  private final a_2<ApiService> postRepositoryProvider;

  public ZaltaBexPresenterFactory(a_2<SchedulerProvider> schedulersProvider,
      a_2<PageTracker> pageTrackerProvider,
      a_2<ApiService> postRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.pageTrackerProvider = pageTrackerProvider;
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public ZaltaBexPresenterImpl get() {
    return newInstance(schedulersProvider.get(), pageTrackerProvider.get(), postRepositoryProvider.get());
  }

  /**
   * create wraps providers; newInstance serves callers that already hold the dependencies.
   */
  public static ZaltaBexPresenterFactory create(a_2<SchedulerProvider> schedulersProvider,
      a_2<PageTracker> pageTrackerProvider, a_2<ApiService> postRepositoryProvider) {
    return new ZaltaBexPresenterFactory(schedulersProvider, pageTrackerProvider, postRepositoryProvider);
  }

  public static ZaltaBexPresenterImpl newInstance(SchedulerProvider schedulers,
      PageTracker pageTracker, ApiService postRepository) {
    return new ZaltaBexPresenterImpl(schedulers, pageTracker, postRepository);
  }
}
