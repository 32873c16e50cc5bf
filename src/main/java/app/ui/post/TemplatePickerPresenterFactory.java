/*
 * Builds TemplatePickerPresenterImpl objects for dependency injection from three providers: the
 * scheduler source, the post repository used for uploads and contacts, and the draft repository
 * used for templates. get() pulls a value from each provider on every call, so each presenter
 * receives whatever those providers hand out at that moment. create() wraps the providers;
 * newInstance() builds from ready dependencies.
 */
package app.ui.post;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;

import app.drafts.DraftRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * A factory to provide TemplatePickerPresenter instances.
 */
public final class TemplatePickerPresenterFactory implements Factory<TemplatePickerPresenterImpl> {

    private final Provider<SchedulerProvider> schedulersProvider;

    private final Provider<SqeditPostRepository> serviceProvider;

    /**
     * Supplies the draft repository that the presenter reads templates from.
     */
    private final Provider<DraftRepository> templateRepositoryProvider;

    public TemplatePickerPresenterFactory(Provider<SchedulerProvider> schedulersProvider,
                                          Provider<SqeditPostRepository> serviceProvider,
                                          Provider<DraftRepository> templateRepositoryProvider) {
        this.schedulersProvider = schedulersProvider;
        this.serviceProvider = serviceProvider;
        this.templateRepositoryProvider = templateRepositoryProvider;
    }

    @Override
    public TemplatePickerPresenterImpl get() {
        // Argument order must match the presenter constructor: schedulers, post repository, then
        // draft repository.
        return newInstance(schedulersProvider.get(), serviceProvider.get(), templateRepositoryProvider.get());
    }

    public static TemplatePickerPresenterFactory create(Provider<SchedulerProvider> schedulersProvider,
                                                        Provider<SqeditPostRepository> serviceProvider,
                                                        Provider<DraftRepository> templateRepositoryProvider) {
        return new TemplatePickerPresenterFactory(schedulersProvider, serviceProvider, templateRepositoryProvider);
    }

    public static TemplatePickerPresenterImpl newInstance(SchedulerProvider schedulers, SqeditPostRepository service, DraftRepository templateRepository) {
        return new TemplatePickerPresenterImpl(schedulers, service, templateRepository);
    }
}
