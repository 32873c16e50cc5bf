package app.post4;

import app.db.PostRepository;
import app.schedulers.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new PostDetailPresenterImpl on every get() from the current values of both providers.
 */
public final class PostDetailPresenterFactory implements Factory<PostDetailPresenterImpl> {
    private final Provider<SchedulerProvider> schedulersProvider;
    private final Provider<PostRepository> postRepositoryProvider;

    public PostDetailPresenterFactory(Provider<SchedulerProvider> schedulersProvider, Provider<PostRepository> postRepositoryProvider) {
        this.schedulersProvider = schedulersProvider;
        this.postRepositoryProvider = postRepositoryProvider;
    }

    @Override
    public PostDetailPresenterImpl get() {
        return newInstance(schedulersProvider.get(), postRepositoryProvider.get());
    }

    public static PostDetailPresenterFactory create(Provider<SchedulerProvider> schedulersProvider, Provider<PostRepository> postRepositoryProvider) {
        return new PostDetailPresenterFactory(schedulersProvider, postRepositoryProvider);
    }

    /**
     * Direct construction for callers that already hold the scheduler and repository.
     */
    public static PostDetailPresenterImpl newInstance(SchedulerProvider schedulers, PostRepository postRepository) {
        return new PostDetailPresenterImpl(schedulers, postRepository);
    }
}
