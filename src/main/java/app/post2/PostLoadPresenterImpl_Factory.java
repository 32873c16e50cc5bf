/*
 * Supplies PostLoadPresenterImpl through dagger's Factory interface from two Providers, one for
 * the SchedulerProvider and one for the SqeditPostRepository.
 */
package app.post2;

import app.schedulers.SchedulerProvider;

import app.db.SqeditPostRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostLoadPresenterImpl_Factory implements Factory<PostLoadPresenterImpl> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<SqeditPostRepository> postServiceProvider;

  public PostLoadPresenterImpl_Factory(Provider<SchedulerProvider> schedulersProvider,
      Provider<SqeditPostRepository> postServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.postServiceProvider = postServiceProvider;
  }

  @Override
  public PostLoadPresenterImpl get() {
    // Both providers are asked again on every call, so each get() yields a new presenter.
    return newInstance(schedulersProvider.get(), postServiceProvider.get());
  }

  public static PostLoadPresenterImpl_Factory create(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<SqeditPostRepository> postServiceProvider) {
    // Wraps the providers without resolving them yet.
    return new PostLoadPresenterImpl_Factory(schedulersProvider, postServiceProvider);
  }

  /**
   * Static construction path for callers that already hold both dependencies.
   */
  public static PostLoadPresenterImpl newInstance(SchedulerProvider schedulers,
      SqeditPostRepository postService) {
    return new PostLoadPresenterImpl(schedulers, postService);
  }
}
