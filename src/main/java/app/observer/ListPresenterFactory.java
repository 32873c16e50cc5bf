package app.observer;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() resolves the three providers and builds a new ListPresenter.
 */
public final class ListPresenterFactory implements Factory<ListPresenter> {

    private final Provider<SchedulerProvider> schedulersProvider;

    private final Provider<SqeditPostRepository> postRepositoryProvider;

    private final Provider<PageTracker> pageTrackerProvider;

    public ListPresenterFactory(Provider<SchedulerProvider> schedulersProvider,
                                Provider<SqeditPostRepository> postRepositoryProvider,
                                Provider<PageTracker> pageTrackerProvider) {
        this.schedulersProvider = schedulersProvider;
        this.postRepositoryProvider = postRepositoryProvider;
        this.pageTrackerProvider = pageTrackerProvider;
    }

    @Override
    public ListPresenter get() {
        return newInstance(schedulersProvider.get(), postRepositoryProvider.get(), pageTrackerProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static ListPresenterFactory create(Provider<SchedulerProvider> schedulersProvider,
                                              Provider<SqeditPostRepository> postRepositoryProvider,
                                              Provider<PageTracker> pageTrackerProvider) {
        return new ListPresenterFactory(schedulersProvider, postRepositoryProvider, pageTrackerProvider);
    }

    public static ListPresenter newInstance(SchedulerProvider schedulers, SqeditPostRepository postRepository,
                                            PageTracker pageTracker) {
        return new ListPresenter(schedulers, postRepository, pageTracker);
    }
}
