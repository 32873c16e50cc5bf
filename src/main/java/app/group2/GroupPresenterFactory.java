/*
 * Builds GroupPresenterImpl instances for dependency injection through dagger's Factory contract.
 * The two providers are stored at construction and read only when get() runs, so each get() call
 * asks them for a fresh scheduler provider and repository and hands both to newInstance, which
 * calls the constructor directly. create wraps providers; newInstance skips them entirely.
 */
package app.group2;

import app.schedulers.SchedulerProvider;

import app.db.SqeditPostRepository;

public final class GroupPresenterFactory implements dagger.internal.Factory<GroupPresenterImpl> {
  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  private final javax.inject.Provider<SqeditPostRepository> serviceProvider;

  public GroupPresenterFactory(javax.inject.Provider<SchedulerProvider> schedulersProvider,
      javax.inject.Provider<SqeditPostRepository> serviceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.serviceProvider = serviceProvider;
  }

  public static GroupPresenterFactory create(javax.inject.Provider<SchedulerProvider> schedulersProvider,
      javax.inject.Provider<SqeditPostRepository> serviceProvider) {
    return new GroupPresenterFactory(schedulersProvider, serviceProvider);
  }

  public static GroupPresenterImpl newInstance(SchedulerProvider schedulers,
      SqeditPostRepository service) {
    return new GroupPresenterImpl(schedulers, service);
  }

  @Override public GroupPresenterImpl get() {
    return newInstance(schedulersProvider.get(), serviceProvider.get());
  }
}
