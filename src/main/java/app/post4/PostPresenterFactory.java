/*
 * Dagger factory that produces PostPresenter. get() resolves the scheduler, ApiService and
 * DraftRepository providers again on each call and passes them to newInstance, giving a new
 * presenter each time.
 */
package app.post4;

import app.db.ApiService;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PostPresenterFactory implements Factory<PostPresenter> {
    private final Provider<SchedulerProvider> schedulersProvider;
    private final Provider<ApiService> postRepositoryProvider;
    private final Provider<DraftRepository> templateRepositoryProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public PostPresenterFactory(Provider<SchedulerProvider> schedulersProvider, Provider<ApiService> postRepositoryProvider, Provider<DraftRepository> templateRepositoryProvider) {
        this.schedulersProvider = schedulersProvider;
        this.postRepositoryProvider = postRepositoryProvider;
        this.templateRepositoryProvider = templateRepositoryProvider;
    }

    @Override
    public PostPresenter get() {
        return newInstance(schedulersProvider.get(), postRepositoryProvider.get(), templateRepositoryProvider.get());
    }

    /**
     * Static entry point that builds the factory from its three providers.
     */
    public static PostPresenterFactory create(Provider<SchedulerProvider> schedulersProvider, Provider<ApiService> postRepositoryProvider, Provider<DraftRepository> templateRepositoryProvider) {
        return new PostPresenterFactory(schedulersProvider, postRepositoryProvider, templateRepositoryProvider);
    }

    /**
     * Builds a presenter straight from resolved dependencies, taken in the order schedulers,
     * ApiService, DraftRepository.
     */
    public static PostPresenter newInstance(SchedulerProvider schedulers, ApiService postRepository, DraftRepository templateRepository) {
        return new PostPresenter(schedulers, postRepository, templateRepository);
    }
}
