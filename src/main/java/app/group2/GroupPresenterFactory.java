package app.group2;

import app.schedulers.SchedulerProvider;

import app.db.SqeditPostRepository;

/**
 * Builds GroupPresenterImpl from two held providers. Each get() call asks both providers again and
 * returns a new presenter.
 */
public final class GroupPresenterFactory implements tn.b_2<GroupPresenterImpl> {
  private final kp.a_2<SchedulerProvider> schedulersProvider;

  private final kp.a_2<SqeditPostRepository> serviceProvider;

  public GroupPresenterFactory(kp.a_2<SchedulerProvider> schedulersProvider,
      kp.a_2<SqeditPostRepository> serviceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.serviceProvider = serviceProvider;
  }

  public static GroupPresenterFactory create(kp.a_2<SchedulerProvider> schedulersProvider,
      kp.a_2<SqeditPostRepository> serviceProvider) {
    return new GroupPresenterFactory(schedulersProvider, serviceProvider);
  }

  /**
   * Direct path for callers that already hold both dependencies.
   */
  public static GroupPresenterImpl newInstance(SchedulerProvider schedulers,
      SqeditPostRepository service) {
    return new GroupPresenterImpl(schedulers, service);
  }

  @Override public GroupPresenterImpl get() {
    return newInstance(schedulersProvider.get(), serviceProvider.get());
  }
}
