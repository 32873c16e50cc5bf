package app.postlist;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;

import kp.a_2;
import tn.b_2;

/**
 * Every get() builds a new presenter from the schedulers and repository providers.
 */
public final class PostByIdPresenterFactory implements b_2<PostByIdPresenterImpl> {
  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<SqeditPostRepository> postRepositoryProvider;

  public PostByIdPresenterFactory(a_2<SchedulerProvider> schedulersProvider,
      a_2<SqeditPostRepository> postRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public PostByIdPresenterImpl get() {
    return newInstance(schedulersProvider.get(), postRepositoryProvider.get());
  }

  /**
   * create wraps providers; newInstance builds from dependencies held directly.
   */
  public static PostByIdPresenterFactory create(a_2<SchedulerProvider> schedulersProvider,
      a_2<SqeditPostRepository> postRepositoryProvider) {
    return new PostByIdPresenterFactory(schedulersProvider, postRepositoryProvider);
  }

  public static PostByIdPresenterImpl newInstance(SchedulerProvider schedulers,
      SqeditPostRepository postRepository) {
    return new PostByIdPresenterImpl(schedulers, postRepository);
  }
}
