package app.db;

import android.content.Context;

import app.schedulers.SchedulerProvider;

import app.settings.AppSettings;

import kp.a_2;

import tn.b_2;

/**
 * Nothing is cached. Each get() reads all five providers again and builds a new
 * SqeditPostRepository.
 */
public final class RepositoryFactory implements b_2<SqeditPostRepository> {
  private final a_2<Context> context;

  private final a_2<LocalDataSource> localSource;

  private final a_2<RemoteApi> serverApi;

  private final a_2<AppSettings> sessionStore;

  private final a_2<SchedulerProvider> helper;

  public RepositoryFactory(a_2<Context> context, a_2<LocalDataSource> localSource,
      a_2<RemoteApi> serverApi, a_2<AppSettings> sessionStore,
      a_2<SchedulerProvider> helper) {
    this.context = context;
    this.localSource = localSource;
    this.serverApi = serverApi;
    this.sessionStore = sessionStore;
    this.helper = helper;
  }

  @Override
  public SqeditPostRepository get() {
    // Providers are read only at this point, not when the factory is built. The argument order
    // must match the SqeditPostRepository constructor.
    return provideInstance(context.get(), localSource.get(), serverApi.get(), sessionStore.get(), helper.get());
  }

  /**
   * Same as the constructor. It stores the providers without calling get() on them.
   */
  public static RepositoryFactory create(a_2<Context> context,
      a_2<LocalDataSource> localSource, a_2<RemoteApi> serverApi,
      a_2<AppSettings> sessionStore, a_2<SchedulerProvider> helper) {
    return new RepositoryFactory(context, localSource, serverApi, sessionStore, helper);
  }

  public static SqeditPostRepository provideInstance(Context context, LocalDataSource localSource,
      RemoteApi serverApi, AppSettings sessionStore, SchedulerProvider helper) {
    return new SqeditPostRepository(context, localSource, serverApi, sessionStore, helper);
  }
}
