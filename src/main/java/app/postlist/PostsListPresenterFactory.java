package app.postlist;

import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;

import kp.a_2;
import tn.b_2;

/**
 * Every get() builds a new presenter, reading each of the four dependencies from its provider at
 * that moment.
 */
public final class PostsListPresenterFactory implements b_2<PostsListPresenterImpl> {
  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<LocalDataSource> templateRepositoryProvider;

  private final a_2<SqeditPostRepository> postRepositoryProvider;

  private final a_2<DraftRepository> emailRepositoryProvider;

  public PostsListPresenterFactory(a_2<SchedulerProvider> schedulersProvider,
      a_2<LocalDataSource> templateRepositoryProvider,
      a_2<SqeditPostRepository> postRepositoryProvider,
      a_2<DraftRepository> emailRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.emailRepositoryProvider = emailRepositoryProvider;
  }

  @Override
  public PostsListPresenterImpl get() {
    return newInstance(schedulersProvider.get(), templateRepositoryProvider.get(), postRepositoryProvider.get(), emailRepositoryProvider.get());
  }

  /**
   * create wraps providers for later use; newInstance builds directly from dependencies the caller
   * already holds.
   */
  public static PostsListPresenterFactory create(a_2<SchedulerProvider> schedulersProvider,
      a_2<LocalDataSource> templateRepositoryProvider,
      a_2<SqeditPostRepository> postRepositoryProvider,
      a_2<DraftRepository> emailRepositoryProvider) {
    return new PostsListPresenterFactory(schedulersProvider, templateRepositoryProvider, postRepositoryProvider, emailRepositoryProvider);
  }

  public static PostsListPresenterImpl newInstance(SchedulerProvider schedulers,
      LocalDataSource templateRepository, SqeditPostRepository postRepository,
      DraftRepository emailRepository) {
    return new PostsListPresenterImpl(schedulers, templateRepository, postRepository, emailRepository);
  }
}
