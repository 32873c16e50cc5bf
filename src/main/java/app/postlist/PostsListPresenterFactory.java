/*
 * Dagger factory for PostsListPresenterImpl that takes four providers: schedulers, a
 * LocalDataSource, a SqeditPostRepository and a DraftRepository. create only wraps the providers,
 * while get and newInstance build the presenter.
 */
package app.postlist;

import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PostsListPresenterFactory implements Factory<PostsListPresenterImpl> {
  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Supplies the LocalDataSource that the presenter stores as templateRepository and reads in
   * loadSuggestions.
   */
  private final Provider<LocalDataSource> templateRepositoryProvider;

  private final Provider<SqeditPostRepository> postRepositoryProvider;

  private final Provider<DraftRepository> emailRepositoryProvider;

  public PostsListPresenterFactory(Provider<SchedulerProvider> schedulersProvider,
      Provider<LocalDataSource> templateRepositoryProvider,
      Provider<SqeditPostRepository> postRepositoryProvider,
      Provider<DraftRepository> emailRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.emailRepositoryProvider = emailRepositoryProvider;
  }

  /**
   * Resolves all four providers on every call and returns a new presenter each time. Whether
   * dependencies are shared between presenters depends on what each provider returns.
   */
  @Override
  public PostsListPresenterImpl get() {
    return newInstance(schedulersProvider.get(), templateRepositoryProvider.get(), postRepositoryProvider.get(), emailRepositoryProvider.get());
  }

  public static PostsListPresenterFactory create(Provider<SchedulerProvider> schedulersProvider,
      Provider<LocalDataSource> templateRepositoryProvider,
      Provider<SqeditPostRepository> postRepositoryProvider,
      Provider<DraftRepository> emailRepositoryProvider) {
    return new PostsListPresenterFactory(schedulersProvider, templateRepositoryProvider, postRepositoryProvider, emailRepositoryProvider);
  }

  /**
   * Builds the presenter without Dagger. Arguments are passed positionally, so their order must
   * match the PostsListPresenterImpl constructor.
   */
  public static PostsListPresenterImpl newInstance(SchedulerProvider schedulers,
      LocalDataSource templateRepository, SqeditPostRepository postRepository,
      DraftRepository emailRepository) {
    return new PostsListPresenterImpl(schedulers, templateRepository, postRepository, emailRepository);
  }
}
