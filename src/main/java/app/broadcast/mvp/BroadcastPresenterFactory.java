/*
 * Dagger factory for BroadcastPresenter. get pulls a value from both providers on every call and
 * hands them to newInstance, so each call yields a new presenter. create only wraps the two
 * providers, and newInstance builds a presenter directly from ready dependencies.
 */
package app.broadcast.mvp;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BroadcastPresenterFactory implements Factory<BroadcastPresenter> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<ApiService> repositoryProvider;

  public BroadcastPresenterFactory(Provider<SchedulerProvider> schedulersProvider,
      Provider<ApiService> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BroadcastPresenter get() {
    return newInstance(schedulersProvider.get(), repositoryProvider.get());
  }

  public static BroadcastPresenterFactory create(Provider<SchedulerProvider> schedulersProvider,
      Provider<ApiService> repositoryProvider) {
    return new BroadcastPresenterFactory(schedulersProvider, repositoryProvider);
  }

  public static BroadcastPresenter newInstance(SchedulerProvider schedulers,
      ApiService repository) {
    return new BroadcastPresenter(schedulers, repository);
  }
}
