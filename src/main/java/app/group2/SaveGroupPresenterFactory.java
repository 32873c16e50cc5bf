package app.group2;

import app.schedulers.SchedulerProvider;

import app.db.SqeditPostRepository;

/**
 * Builds SaveGroupPresenterImpl from two held providers. Each get() call asks both providers again
 * and returns a new presenter.
 */
public final class SaveGroupPresenterFactory implements tn.b_2<SaveGroupPresenterImpl> {
  private final kp.a_2<SchedulerProvider> schedulersProvider;

  private final kp.a_2<SqeditPostRepository> serviceProvider;

  public SaveGroupPresenterFactory(kp.a_2<SchedulerProvider> schedulersProvider,
      kp.a_2<SqeditPostRepository> serviceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.serviceProvider = serviceProvider;
  }

  public static SaveGroupPresenterFactory create(kp.a_2<SchedulerProvider> schedulersProvider,
      kp.a_2<SqeditPostRepository> serviceProvider) {
    return new SaveGroupPresenterFactory(schedulersProvider, serviceProvider);
  }

  /**
   * Direct path for callers that already hold both dependencies.
   */
  public static SaveGroupPresenterImpl newInstance(SchedulerProvider schedulers,
      SqeditPostRepository service) {
    return new SaveGroupPresenterImpl(schedulers, service);
  }

  @Override public SaveGroupPresenterImpl get() {
    return newInstance(schedulersProvider.get(), serviceProvider.get());
  }
}
