/*
 * Dagger factory that builds PostSubmitPresenterImpl from three providers: the scheduler source,
 * the post repository and the draft repository. get pulls one value from each provider and hands
 * them to newInstance. create stores the providers without building anything. newInstance is the
 * direct path for callers that already hold the dependencies. The argument order must stay
 * scheduler, repository, draft repository to match the constructor.
 */
package app.posts2;

import app.db.SqeditPostRepository;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;

public final class PostSubmitPresenterFactory implements dagger.internal.Factory<PostSubmitPresenterImpl> {
  /**
   * Despite its name, this supplies the SchedulerProvider used for io and main-thread scheduling.
   */
  private final javax.inject.Provider<SchedulerProvider> serviceProvider;

  private final javax.inject.Provider<SqeditPostRepository> repositoryProvider;

  /**
   * Source of the DraftRepository used by loadPosts.
   */
  private final javax.inject.Provider<DraftRepository> draftRepositoryProvider;

  public PostSubmitPresenterFactory(javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<SqeditPostRepository> repositoryProvider,
      javax.inject.Provider<DraftRepository> draftRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
  }

  @Override
  public PostSubmitPresenterImpl get() {
    // Every call builds a new presenter with a fresh get from each provider.
    return newInstance(serviceProvider.get(), repositoryProvider.get(), draftRepositoryProvider.get());
  }

  /**
   * Only captures the providers. Construction happens on each later get call.
   */
  public static PostSubmitPresenterFactory create(javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<SqeditPostRepository> repositoryProvider,
      javax.inject.Provider<DraftRepository> draftRepositoryProvider) {
    return new PostSubmitPresenterFactory(serviceProvider, repositoryProvider, draftRepositoryProvider);
  }

  public static PostSubmitPresenterImpl newInstance(SchedulerProvider serviceProvider,
      SqeditPostRepository repository, DraftRepository draftRepository) {
    return new PostSubmitPresenterImpl(serviceProvider, repository, draftRepository);
  }
}
