/*
 * Builds PostPresenterImpl objects for dependency injection. The factory keeps providers for the
 * scheduler source and the post repository, and each get() pulls current values from both and
 * passes them to the constructor. create() wraps the providers; newInstance() builds a presenter
 * directly from ready dependencies.
 */
package app.ui.post;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory to provide PostPresenter instances.
 */
public final class PostPresenterFactory implements Factory<PostPresenterImpl> {

    private final Provider<SqeditPostRepository> serviceProvider;

    private final Provider<SchedulerProvider> schedulersProvider;

    /**
     * Parameter order is schedulers first, then repository; create() uses the same order.
     */
    public PostPresenterFactory(
            Provider<SchedulerProvider> schedulersProvider,
            Provider<SqeditPostRepository> serviceProvider) {
        this.schedulersProvider = schedulersProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public PostPresenterImpl get() {
        return newInstance(schedulersProvider.get(), serviceProvider.get());
    }

    public static PostPresenterFactory create(Provider<SchedulerProvider> schedulersProvider,
                                              Provider<SqeditPostRepository> serviceProvider) {
        return new PostPresenterFactory(schedulersProvider, serviceProvider);
    }

    public static PostPresenterImpl newInstance(SchedulerProvider schedulers, SqeditPostRepository service) {
        return new PostPresenterImpl(schedulers, service);
    }
}
