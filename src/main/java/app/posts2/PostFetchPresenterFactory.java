package app.posts2;

import app.db.PostRepository;
import app.schedulers.SchedulerProvider;

/**
 * Builds a new PostFetchPresenterImpl on every get() from the current provider values. It keeps no
 * instance.
 */
public final class PostFetchPresenterFactory implements tn.b_2<PostFetchPresenterImpl> {
  private final kp.a_2<SchedulerProvider> serviceProvider;

  private final kp.a_2<PostRepository> repositoryProvider;

  public PostFetchPresenterFactory(kp.a_2<SchedulerProvider> serviceProvider,
      kp.a_2<PostRepository> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostFetchPresenterImpl get() {
    return newInstance(serviceProvider.get(), repositoryProvider.get());
  }

  public static PostFetchPresenterFactory create(
      kp.a_2<SchedulerProvider> serviceProvider,
      kp.a_2<PostRepository> repositoryProvider) {
    return new PostFetchPresenterFactory(serviceProvider, repositoryProvider);
  }

  /**
   * Takes the constructor arguments in the same order: schedulers first, then repository.
   */
  public static PostFetchPresenterImpl newInstance(SchedulerProvider serviceProvider,
      PostRepository repository) {
    return new PostFetchPresenterImpl(serviceProvider, repository);
  }
}
