/*
 * Builds SaveGroupPresenterImpl instances for dependency injection through dagger's Factory
 * contract. The providers are kept from construction and queried only inside get(), so every get()
 * call obtains a scheduler provider and a repository at that moment and passes them to
 * newInstance, which invokes the constructor. create wraps providers; newInstance takes ready
 * values and bypasses them.
 */
package app.group2;

import app.schedulers.SchedulerProvider;

import app.db.SqeditPostRepository;

public final class SaveGroupPresenterFactory implements dagger.internal.Factory<SaveGroupPresenterImpl> {
  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  private final javax.inject.Provider<SqeditPostRepository> serviceProvider;

  public SaveGroupPresenterFactory(javax.inject.Provider<SchedulerProvider> schedulersProvider,
      javax.inject.Provider<SqeditPostRepository> serviceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.serviceProvider = serviceProvider;
  }

  public static SaveGroupPresenterFactory create(javax.inject.Provider<SchedulerProvider> schedulersProvider,
      javax.inject.Provider<SqeditPostRepository> serviceProvider) {
    return new SaveGroupPresenterFactory(schedulersProvider, serviceProvider);
  }

  public static SaveGroupPresenterImpl newInstance(SchedulerProvider schedulers,
      SqeditPostRepository service) {
    return new SaveGroupPresenterImpl(schedulers, service);
  }

  @Override public SaveGroupPresenterImpl get() {
    return newInstance(schedulersProvider.get(), serviceProvider.get());
  }
}
