package app.broadcast.mvp;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

import kp.a_2;

import tn.b_2;

/**
 * Builds BroadcastPresenter from two providers.
 */
public final class BroadcastPresenterFactory implements b_2<BroadcastPresenter> {
  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<ApiService> repositoryProvider;

  public BroadcastPresenterFactory(a_2<SchedulerProvider> schedulersProvider,
      a_2<ApiService> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BroadcastPresenter get() {
    // Reads both providers and builds a new presenter on every call. Nothing is cached here.
    return newInstance(schedulersProvider.get(), repositoryProvider.get());
  }

  public static BroadcastPresenterFactory create(a_2<SchedulerProvider> schedulersProvider,
      a_2<ApiService> repositoryProvider) {
    return new BroadcastPresenterFactory(schedulersProvider, repositoryProvider);
  }

  /**
   * Static, so a presenter can be built directly from plain values without providers.
   */
  public static BroadcastPresenter newInstance(SchedulerProvider schedulers,
      ApiService repository) {
    return new BroadcastPresenter(schedulers, repository);
  }
}
