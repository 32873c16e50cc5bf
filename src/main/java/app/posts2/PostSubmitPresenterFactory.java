package app.posts2;

import app.db.PostRepository;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;

/**
 * Builds a new PostSubmitPresenterImpl on every get(), pulling each dependency from its provider
 * at that moment.
 */
public final class PostSubmitPresenterFactory implements tn.b_2<PostSubmitPresenterImpl> {
  private final kp.a_2<SchedulerProvider> serviceProvider;

  private final kp.a_2<PostRepository> repositoryProvider;

  private final kp.a_2<DraftRepository> draftRepositoryProvider;

  public PostSubmitPresenterFactory(kp.a_2<SchedulerProvider> serviceProvider,
      kp.a_2<PostRepository> repositoryProvider,
      kp.a_2<DraftRepository> draftRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
  }

  @Override
  public PostSubmitPresenterImpl get() {
    return newInstance(serviceProvider.get(), repositoryProvider.get(), draftRepositoryProvider.get());
  }

  public static PostSubmitPresenterFactory create(kp.a_2<SchedulerProvider> serviceProvider,
      kp.a_2<PostRepository> repositoryProvider,
      kp.a_2<DraftRepository> draftRepositoryProvider) {
    return new PostSubmitPresenterFactory(serviceProvider, repositoryProvider, draftRepositoryProvider);
  }

  /**
   * Argument order matches the constructor: schedulers, post repository, draft repository.
   * Swapping the two repositories would not compile, since their types differ.
   */
  public static PostSubmitPresenterImpl newInstance(SchedulerProvider serviceProvider,
      PostRepository repository, DraftRepository draftRepository) {
    return new PostSubmitPresenterImpl(serviceProvider, repository, draftRepository);
  }
}
