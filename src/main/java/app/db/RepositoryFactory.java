/*
 * Dagger factory for SqeditPostRepository. It holds five providers, and get resolves each one and
 * passes the results to provideInstance, which calls the repository constructor. The static create
 * builds the factory, and provideInstance can also be called directly with ready values.
 */
package app.db;

import android.content.Context;

import app.schedulers.SchedulerProvider;

import app.settings.AppSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<SqeditPostRepository> {
  private final Provider<Context> context;

  private final Provider<LocalDataSource> localSource;

  private final Provider<RemoteApi> serverApi;

  private final Provider<AppSettings> sessionStore;

  private final Provider<SchedulerProvider> helper;

  public RepositoryFactory(Provider<Context> context, Provider<LocalDataSource> localSource,
      Provider<RemoteApi> serverApi, Provider<AppSettings> sessionStore,
      Provider<SchedulerProvider> helper) {
    this.context = context;
    this.localSource = localSource;
    this.serverApi = serverApi;
    this.sessionStore = sessionStore;
    this.helper = helper;
  }

  @Override
  public SqeditPostRepository get() {
    // The providers are resolved on every call, so each get constructs a new repository. Whether
    // its dependencies are shared depends on how the providers are bound.
    return provideInstance(context.get(), localSource.get(), serverApi.get(), sessionStore.get(), helper.get());
  }

  public static RepositoryFactory create(Provider<Context> context,
      Provider<LocalDataSource> localSource, Provider<RemoteApi> serverApi,
      Provider<AppSettings> sessionStore, Provider<SchedulerProvider> helper) {
    return new RepositoryFactory(context, localSource, serverApi, sessionStore, helper);
  }

  /**
   * Arguments reach the constructor in the same order as the fields: context, local store, remote
   * API, settings, scheduler provider.
   */
  public static SqeditPostRepository provideInstance(Context context, LocalDataSource localSource,
      RemoteApi serverApi, AppSettings sessionStore, SchedulerProvider helper) {
    return new SqeditPostRepository(context, localSource, serverApi, sessionStore, helper);
  }
}
