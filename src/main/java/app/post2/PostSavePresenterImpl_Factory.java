package app.post2;

import app.schedulers.SchedulerProvider;

import app.db.SqeditPostRepository;
import app.drafts.DraftRepository;
import app.db.LocalDataSource;

import app.settings.AppSettings;

import kp.a_2;

import tn.b_2;

/**
 * Makes a new PostSavePresenterImpl on every get(), with no caching. All five dependencies are
 * read from their providers at call time.
 */
public final class PostSavePresenterImpl_Factory implements b_2<PostSavePresenterImpl> {
  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<SqeditPostRepository> postServiceProvider;

  private final a_2<DraftRepository> postTypeServiceProvider;

  private final a_2<LocalDataSource> postLocalStoreProvider;

  private final a_2<AppSettings> postSyncServiceProvider;

  public PostSavePresenterImpl_Factory(a_2<SchedulerProvider> schedulersProvider,
      a_2<SqeditPostRepository> postServiceProvider,
      a_2<DraftRepository> postTypeServiceProvider,
      a_2<LocalDataSource> postLocalStoreProvider,
      a_2<AppSettings> postSyncServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.postServiceProvider = postServiceProvider;
    this.postTypeServiceProvider = postTypeServiceProvider;
    this.postLocalStoreProvider = postLocalStoreProvider;
    this.postSyncServiceProvider = postSyncServiceProvider;
  }

  @Override
  public PostSavePresenterImpl get() {
    // Arguments follow constructor order: schedulers, post repository, draft repository, local
    // store, settings. Each has a different type, so a swap fails to compile.
    return newInstance(schedulersProvider.get(), postServiceProvider.get(), postTypeServiceProvider.get(), postLocalStoreProvider.get(), postSyncServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static PostSavePresenterImpl_Factory create(
      a_2<SchedulerProvider> schedulersProvider,
      a_2<SqeditPostRepository> postServiceProvider,
      a_2<DraftRepository> postTypeServiceProvider,
      a_2<LocalDataSource> postLocalStoreProvider,
      a_2<AppSettings> postSyncServiceProvider) {
    return new PostSavePresenterImpl_Factory(schedulersProvider, postServiceProvider, postTypeServiceProvider, postLocalStoreProvider, postSyncServiceProvider);
  }

  /**
   * Static path for callers that already hold all five dependencies.
   */
  public static PostSavePresenterImpl newInstance(SchedulerProvider schedulers,
      SqeditPostRepository postService, DraftRepository postTypeService,
      LocalDataSource postLocalStore, AppSettings postSyncService) {
    return new PostSavePresenterImpl(schedulers, postService, postTypeService, postLocalStore, postSyncService);
  }
}
