/*
 * Dagger factory for ZaltaBexPresenterImpl built from schedulers, a PageTracker and an ApiService.
 * create wraps the providers, get resolves them, and newInstance constructs the presenter
 * directly.
 */
package app.zaltabex;

import app.db.ApiService;
import app.settings.PageTracker;
import app.schedulers.SchedulerProvider;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ZaltaBexPresenterFactory implements Factory<ZaltaBexPresenterImpl> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<PageTracker> pageTrackerProvider;

  /**
   * Provides the ApiService that the presenter stores as postRepository and calls fetchPostsPage
   * and fetchZaltaBex on.
   */
  private final Provider<ApiService> postRepositoryProvider;

  public ZaltaBexPresenterFactory(Provider<SchedulerProvider> schedulersProvider,
      Provider<PageTracker> pageTrackerProvider,
      Provider<ApiService> postRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.pageTrackerProvider = pageTrackerProvider;
    this.postRepositoryProvider = postRepositoryProvider;
  }

  /**
   * Each call resolves all three providers and returns a new presenter, so its paging flags start
   * fresh per instance.
   */
  @Override
  public ZaltaBexPresenterImpl get() {
    return newInstance(schedulersProvider.get(), pageTrackerProvider.get(), postRepositoryProvider.get());
  }

  public static ZaltaBexPresenterFactory create(Provider<SchedulerProvider> schedulersProvider,
      Provider<PageTracker> pageTrackerProvider, Provider<ApiService> postRepositoryProvider) {
    return new ZaltaBexPresenterFactory(schedulersProvider, pageTrackerProvider, postRepositoryProvider);
  }

  public static ZaltaBexPresenterImpl newInstance(SchedulerProvider schedulers,
      PageTracker pageTracker, ApiService postRepository) {
    return new ZaltaBexPresenterImpl(schedulers, pageTracker, postRepository);
  }
}
