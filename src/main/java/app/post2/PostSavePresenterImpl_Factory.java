/*
 * Supplies PostSavePresenterImpl through dagger's Factory interface from five Providers, one per
 * constructor argument. get() asks each provider once per call and forwards the values to
 * newInstance in constructor order, so each call yields a new presenter.
 */
package app.post2;

import app.schedulers.SchedulerProvider;

import app.db.SqeditPostRepository;
import app.drafts.DraftRepository;
import app.db.LocalDataSource;

import app.settings.AppSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostSavePresenterImpl_Factory implements Factory<PostSavePresenterImpl> {
  /**
   * The five provider fields follow the constructor's parameter order, and get() and newInstance
   * must keep that order.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<SqeditPostRepository> postServiceProvider;

  private final Provider<DraftRepository> postTypeServiceProvider;

  private final Provider<LocalDataSource> postLocalStoreProvider;

  private final Provider<AppSettings> postSyncServiceProvider;

  public PostSavePresenterImpl_Factory(Provider<SchedulerProvider> schedulersProvider,
      Provider<SqeditPostRepository> postServiceProvider,
      Provider<DraftRepository> postTypeServiceProvider,
      Provider<LocalDataSource> postLocalStoreProvider,
      Provider<AppSettings> postSyncServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.postServiceProvider = postServiceProvider;
    this.postTypeServiceProvider = postTypeServiceProvider;
    this.postLocalStoreProvider = postLocalStoreProvider;
    this.postSyncServiceProvider = postSyncServiceProvider;
  }

  @Override
  public PostSavePresenterImpl get() {
    // Argument order must match the constructor: schedulers, post repository, draft repository,
    // local data source, settings.
    return newInstance(schedulersProvider.get(), postServiceProvider.get(), postTypeServiceProvider.get(), postLocalStoreProvider.get(), postSyncServiceProvider.get());
  }

  /**
   * Static entry point that wraps the five providers without resolving any of them yet.
   */
  public static PostSavePresenterImpl_Factory create(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<SqeditPostRepository> postServiceProvider,
      Provider<DraftRepository> postTypeServiceProvider,
      Provider<LocalDataSource> postLocalStoreProvider,
      Provider<AppSettings> postSyncServiceProvider) {
    return new PostSavePresenterImpl_Factory(schedulersProvider, postServiceProvider, postTypeServiceProvider, postLocalStoreProvider, postSyncServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold the five dependencies.
   */
  public static PostSavePresenterImpl newInstance(SchedulerProvider schedulers,
      SqeditPostRepository postService, DraftRepository postTypeService,
      LocalDataSource postLocalStore, AppSettings postSyncService) {
    return new PostSavePresenterImpl(schedulers, postService, postTypeService, postLocalStore, postSyncService);
  }
}
