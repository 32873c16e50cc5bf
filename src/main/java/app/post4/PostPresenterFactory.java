package app.post4;

import app.db.ApiService;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;
import kp.a_2;
import tn.b_2;

/**
 * Builds a new PostPresenter on every get(), reading all three providers again each time.
 */
public final class PostPresenterFactory implements b_2<PostPresenter> {
    private final a_2<SchedulerProvider> schedulersProvider;
    private final a_2<ApiService> postRepositoryProvider;
    private final a_2<DraftRepository> templateRepositoryProvider;

    public PostPresenterFactory(a_2<SchedulerProvider> schedulersProvider, a_2<ApiService> postRepositoryProvider, a_2<DraftRepository> templateRepositoryProvider) {
        this.schedulersProvider = schedulersProvider;
        this.postRepositoryProvider = postRepositoryProvider;
        this.templateRepositoryProvider = templateRepositoryProvider;
    }

    @Override
    public PostPresenter get() {
        return newInstance(schedulersProvider.get(), postRepositoryProvider.get(), templateRepositoryProvider.get());
    }

    /**
     * Wraps the three providers. Use newInstance when the dependencies are already at hand.
     */
    public static PostPresenterFactory create(a_2<SchedulerProvider> schedulersProvider, a_2<ApiService> postRepositoryProvider, a_2<DraftRepository> templateRepositoryProvider) {
        return new PostPresenterFactory(schedulersProvider, postRepositoryProvider, templateRepositoryProvider);
    }

    /**
     * Direct construction with no providers involved.
     */
    public static PostPresenter newInstance(SchedulerProvider schedulers, ApiService postRepository, DraftRepository templateRepository) {
        return new PostPresenter(schedulers, postRepository, templateRepository);
    }
}
