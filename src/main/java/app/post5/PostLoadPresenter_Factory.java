package app.post5;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;

/**
 * Every get() asks both providers again and builds a new presenter.
 */
public final class PostLoadPresenter_Factory implements tn.b_2<PostLoadPresenter> {
	private final kp.a_2<SchedulerProvider> postServiceProvider;

	private final kp.a_2<SqeditPostRepository> postRepositoryProvider;

	public PostLoadPresenter_Factory(kp.a_2<SchedulerProvider> postServiceProvider,
																	 kp.a_2<SqeditPostRepository> postRepositoryProvider) {
		this.postServiceProvider = postServiceProvider;
		this.postRepositoryProvider = postRepositoryProvider;
	}

	@Override
	public PostLoadPresenter get() {
		// Provider values are passed in constructor order: scheduler first, then repository.
		return newInstance(postServiceProvider.get(), postRepositoryProvider.get());
	}

	public static PostLoadPresenter_Factory create(
			kp.a_2<SchedulerProvider> postServiceProvider,
			kp.a_2<SqeditPostRepository> postRepositoryProvider) {
		return new PostLoadPresenter_Factory(postServiceProvider, postRepositoryProvider);
	}

	/**
	 * Lets callers that already hold both dependencies skip the providers.
	 */
	public static PostLoadPresenter newInstance(
			SchedulerProvider postService, SqeditPostRepository postRepository) {
		return new PostLoadPresenter(postService, postRepository);
	}
}
