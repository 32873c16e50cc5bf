/*
 * Dagger factory that builds PostByIdPresenterImpl from a scheduler provider and a post repository
 * provider. create only wraps the providers, while newInstance builds directly from already
 * resolved values.
 */
package app.postlist;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PostByIdPresenterFactory implements Factory<PostByIdPresenterImpl> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<SqeditPostRepository> postRepositoryProvider;

  public PostByIdPresenterFactory(Provider<SchedulerProvider> schedulersProvider,
      Provider<SqeditPostRepository> postRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.postRepositoryProvider = postRepositoryProvider;
  }

  /**
   * Resolves both providers on every call and returns a new presenter each time, so callers never
   * share an instance through this factory.
   */
  @Override
  public PostByIdPresenterImpl get() {
    return newInstance(schedulersProvider.get(), postRepositoryProvider.get());
  }

  public static PostByIdPresenterFactory create(Provider<SchedulerProvider> schedulersProvider,
      Provider<SqeditPostRepository> postRepositoryProvider) {
    return new PostByIdPresenterFactory(schedulersProvider, postRepositoryProvider);
  }

  public static PostByIdPresenterImpl newInstance(SchedulerProvider schedulers,
      SqeditPostRepository postRepository) {
    return new PostByIdPresenterImpl(schedulers, postRepository);
  }
}
