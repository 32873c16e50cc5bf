/*
 * Builds PostLoadPresenter instances for Dagger from a scheduler provider and a post repository
 * provider. get() reads both providers on each call and builds a new presenter through
 * newInstance. create wraps the providers in a factory, and newInstance calls the constructor
 * directly.
 */
package app.post5;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;

public final class PostLoadPresenter_Factory implements dagger.internal.Factory<PostLoadPresenter> {
	private final javax.inject.Provider<SchedulerProvider> postServiceProvider;

	private final javax.inject.Provider<SqeditPostRepository> postRepositoryProvider;

	public PostLoadPresenter_Factory(javax.inject.Provider<SchedulerProvider> postServiceProvider,
																	 javax.inject.Provider<SqeditPostRepository> postRepositoryProvider) {
		this.postServiceProvider = postServiceProvider;
		this.postRepositoryProvider = postRepositoryProvider;
	}

	@Override
	public PostLoadPresenter get() {
		// The providers are read on each call, not when the factory is made.
		return newInstance(postServiceProvider.get(), postRepositoryProvider.get());
	}

	public static PostLoadPresenter_Factory create(
			javax.inject.Provider<SchedulerProvider> postServiceProvider,
			javax.inject.Provider<SqeditPostRepository> postRepositoryProvider) {
		return new PostLoadPresenter_Factory(postServiceProvider, postRepositoryProvider);
	}

	public static PostLoadPresenter newInstance(
			SchedulerProvider postService, SqeditPostRepository postRepository) {
		return new PostLoadPresenter(postService, postRepository);
	}
}
