/*
 * Builds PostListPresenter instances for Dagger from five javax.inject providers, one for each
 * constructor argument. get() asks every provider for a value on each call and passes the values
 * in constructor order to newInstance, so each call yields a new presenter. create wraps the
 * providers in a factory, and newInstance calls the constructor directly.
 */
package app.post5;

import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;

public final class PostListPresenter_Factory implements dagger.internal.Factory<PostListPresenter> {
	private final javax.inject.Provider<SchedulerProvider> postServiceProvider;

	private final javax.inject.Provider<SqeditPostRepository> postRepositoryProvider;

	private final javax.inject.Provider<DraftRepository> postDataSourceProvider;

	private final javax.inject.Provider<LocalDataSource> settingsRepositoryProvider;

	private final javax.inject.Provider<AppSettings> cacheStoreProvider;

	public PostListPresenter_Factory(
			javax.inject.Provider<SchedulerProvider> postServiceProvider,
			javax.inject.Provider<SqeditPostRepository> postRepositoryProvider,
			javax.inject.Provider<DraftRepository> postDataSourceProvider,
			javax.inject.Provider<LocalDataSource> settingsRepositoryProvider,
			javax.inject.Provider<AppSettings> cacheStoreProvider) {
		this.postServiceProvider = postServiceProvider;
		this.postRepositoryProvider = postRepositoryProvider;
		this.postDataSourceProvider = postDataSourceProvider;
		this.settingsRepositoryProvider = settingsRepositoryProvider;
		this.cacheStoreProvider = cacheStoreProvider;
	}

	@Override
	public PostListPresenter get() {
		// Argument order matches the PostListPresenter constructor: scheduler provider, post
		// repository, draft repository, local data source, app settings. The providers are read
		// here rather than in the constructor, so values are fetched only when a presenter is
		// built.
		return newInstance(
				postServiceProvider.get(),
				postRepositoryProvider.get(),
				postDataSourceProvider.get(),
				settingsRepositoryProvider.get(),
				cacheStoreProvider.get());
	}

	public static PostListPresenter_Factory create(
			javax.inject.Provider<SchedulerProvider> postServiceProvider,
			javax.inject.Provider<SqeditPostRepository> postRepositoryProvider,
			javax.inject.Provider<DraftRepository> postDataSourceProvider,
			javax.inject.Provider<LocalDataSource> settingsRepositoryProvider,
			javax.inject.Provider<AppSettings> cacheStoreProvider) {
		// Stores the providers only; no provider is called until get().
		return new PostListPresenter_Factory(
				postServiceProvider,
				postRepositoryProvider,
				postDataSourceProvider,
				settingsRepositoryProvider,
				cacheStoreProvider);
	}

	public static PostListPresenter newInstance(
			SchedulerProvider postService,
			SqeditPostRepository postRepository,
			DraftRepository postDataSource,
			LocalDataSource settingsRepository,
			AppSettings cacheStore) {
		return new PostListPresenter(
				postService, postRepository, postDataSource, settingsRepository, cacheStore);
	}
}
