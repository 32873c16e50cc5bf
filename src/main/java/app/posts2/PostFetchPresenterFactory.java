/*
 * Dagger factory that builds PostFetchPresenterImpl from two providers: one for the scheduler
 * source and one for the post repository. get pulls a value from each provider and delegates to
 * newInstance. create only wraps the providers and builds nothing yet.
 */
package app.posts2;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;

public final class PostFetchPresenterFactory implements dagger.internal.Factory<PostFetchPresenterImpl> {
  /**
   * Despite its name, this supplies the SchedulerProvider used for threading.
   */
  private final javax.inject.Provider<SchedulerProvider> serviceProvider;

  private final javax.inject.Provider<SqeditPostRepository> repositoryProvider;

  public PostFetchPresenterFactory(javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<SqeditPostRepository> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostFetchPresenterImpl get() {
    // Each call builds a new presenter. Whether the dependencies are shared depends on the
    // providers themselves.
    return newInstance(serviceProvider.get(), repositoryProvider.get());
  }

  public static PostFetchPresenterFactory create(
      javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<SqeditPostRepository> repositoryProvider) {
    return new PostFetchPresenterFactory(serviceProvider, repositoryProvider);
  }

  /**
   * Builds a presenter directly from ready dependencies, without going through the providers.
   */
  public static PostFetchPresenterImpl newInstance(SchedulerProvider serviceProvider,
      SqeditPostRepository repository) {
    return new PostFetchPresenterImpl(serviceProvider, repository);
  }
}
