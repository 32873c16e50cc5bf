package app.post5;

import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.draft.DraftRepository;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;

/**
 * Every get() asks all five providers again and builds a new presenter.
 */
public final class PostListPresenter_Factory implements tn.b_2<PostListPresenter> {
	private final kp.a_2<SchedulerProvider> postServiceProvider;

	private final kp.a_2<SqeditPostRepository> postRepositoryProvider;

	private final kp.a_2<DraftRepository> postDataSourceProvider;

	private final kp.a_2<LocalDataSource> settingsRepositoryProvider;

	private final kp.a_2<AppSettings> cacheStoreProvider;

	/**
	 * The five provider types are all distinct, so passing two in swapped order fails to compile.
	 */
	public PostListPresenter_Factory(
			kp.a_2<SchedulerProvider> postServiceProvider,
			kp.a_2<SqeditPostRepository> postRepositoryProvider,
			kp.a_2<DraftRepository> postDataSourceProvider,
			kp.a_2<LocalDataSource> settingsRepositoryProvider,
			kp.a_2<AppSettings> cacheStoreProvider) {
		this.postServiceProvider = postServiceProvider;
		this.postRepositoryProvider = postRepositoryProvider;
		this.postDataSourceProvider = postDataSourceProvider;
		this.settingsRepositoryProvider = settingsRepositoryProvider;
		this.cacheStoreProvider = cacheStoreProvider;
	}

	@Override
	public PostListPresenter get() {
		// Values are passed in constructor order: scheduler, post repository, draft repository,
		// local data source, settings.
		return newInstance(
				postServiceProvider.get(),
				postRepositoryProvider.get(),
				postDataSourceProvider.get(),
				settingsRepositoryProvider.get(),
				cacheStoreProvider.get());
	}

	/**
	 * Static entry point for a factory with the given providers.
	 */
	public static PostListPresenter_Factory create(
			kp.a_2<SchedulerProvider> postServiceProvider,
			kp.a_2<SqeditPostRepository> postRepositoryProvider,
			kp.a_2<DraftRepository> postDataSourceProvider,
			kp.a_2<LocalDataSource> settingsRepositoryProvider,
			kp.a_2<AppSettings> cacheStoreProvider) {
		return new PostListPresenter_Factory(
				postServiceProvider,
				postRepositoryProvider,
				postDataSourceProvider,
				settingsRepositoryProvider,
				cacheStoreProvider);
	}

	/**
	 * Lets callers that already hold all five dependencies skip the providers.
	 */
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
