package app.post2;

import app.schedulers.SchedulerProvider;

import app.db.SqeditPostRepository;

import kp.a_2;

import tn.b_2;

/**
 * Makes a new PostLoadPresenterImpl on every get(), with no caching.
 */
public final class PostLoadPresenterImpl_Factory implements b_2<PostLoadPresenterImpl> {
  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<SqeditPostRepository> postServiceProvider;

  public PostLoadPresenterImpl_Factory(a_2<SchedulerProvider> schedulersProvider,
      a_2<SqeditPostRepository> postServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.postServiceProvider = postServiceProvider;
  }

  @Override
  public PostLoadPresenterImpl get() {
    // Both providers are read at each call, so a provider that returns new objects gives each
    // presenter its own instances.
    return newInstance(schedulersProvider.get(), postServiceProvider.get());
  }

  public static PostLoadPresenterImpl_Factory create(
      a_2<SchedulerProvider> schedulersProvider,
      a_2<SqeditPostRepository> postServiceProvider) {
    return new PostLoadPresenterImpl_Factory(schedulersProvider, postServiceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static PostLoadPresenterImpl newInstance(SchedulerProvider schedulers,
      SqeditPostRepository postService) {
    return new PostLoadPresenterImpl(schedulers, postService);
  }
}
