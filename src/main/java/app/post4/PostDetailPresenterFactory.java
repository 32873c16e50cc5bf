package app.post4;

import app.db.PostRepository;
import app.schedulers.SchedulerProvider;
import kp.a_2;
import tn.b_2;

/**
 * Builds a new PostDetailPresenterImpl on every get() from the current values of both providers.
 */
public final class PostDetailPresenterFactory implements b_2<PostDetailPresenterImpl> {
    private final a_2<SchedulerProvider> schedulersProvider;
    private final a_2<PostRepository> postRepositoryProvider;

    public PostDetailPresenterFactory(a_2<SchedulerProvider> schedulersProvider, a_2<PostRepository> postRepositoryProvider) {
        this.schedulersProvider = schedulersProvider;
        this.postRepositoryProvider = postRepositoryProvider;
    }

    @Override
    public PostDetailPresenterImpl get() {
        return newInstance(schedulersProvider.get(), postRepositoryProvider.get());
    }

    public static PostDetailPresenterFactory create(a_2<SchedulerProvider> schedulersProvider, a_2<PostRepository> postRepositoryProvider) {
        return new PostDetailPresenterFactory(schedulersProvider, postRepositoryProvider);
    }

    /**
     * Direct construction for callers that already hold the scheduler and repository.
     */
    public static PostDetailPresenterImpl newInstance(SchedulerProvider schedulers, PostRepository postRepository) {
        return new PostDetailPresenterImpl(schedulers, postRepository);
    }
}
