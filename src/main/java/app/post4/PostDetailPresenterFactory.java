/*
 * Dagger factory for PostDetailPresenterImpl. get() pulls a SchedulerProvider and a
 * SqeditPostRepository from their providers on each call and passes them to newInstance, so each
 * get() yields a new presenter. create builds the factory from the two providers.
 */
package app.post4;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PostDetailPresenterFactory implements Factory<PostDetailPresenterImpl> {
    private final Provider<SchedulerProvider> schedulersProvider;
    private final Provider<SqeditPostRepository> postRepositoryProvider;

    public PostDetailPresenterFactory(Provider<SchedulerProvider> schedulersProvider, Provider<SqeditPostRepository> postRepositoryProvider) {
        this.schedulersProvider = schedulersProvider;
        this.postRepositoryProvider = postRepositoryProvider;
    }

    @Override
    public PostDetailPresenterImpl get() {
        return newInstance(schedulersProvider.get(), postRepositoryProvider.get());
    }

    public static PostDetailPresenterFactory create(Provider<SchedulerProvider> schedulersProvider, Provider<SqeditPostRepository> postRepositoryProvider) {
        return new PostDetailPresenterFactory(schedulersProvider, postRepositoryProvider);
    }

    /**
     * Builds the presenter directly from resolved dependencies, and get() goes through it.
     */
    public static PostDetailPresenterImpl newInstance(SchedulerProvider schedulers, SqeditPostRepository postRepository) {
        return new PostDetailPresenterImpl(schedulers, postRepository);
    }
}
