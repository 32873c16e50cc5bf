/*
 * Dagger factory for AddEmailPresenter. Each get call pulls a scheduler provider and an ApiService
 * from its two providers and passes them to the constructor, so every call returns a new
 * presenter.
 */
package app.email;

import app.db.ApiService;

import app.schedulers.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddEmailPresenterFactory implements Factory<AddEmailPresenter> {
	private final Provider<SchedulerProvider> schedulersProvider;

	private final Provider<ApiService> repositoryProvider;

	public AddEmailPresenterFactory(
			Provider<SchedulerProvider> schedulersProvider,
			Provider<ApiService> repositoryProvider) {
		this.schedulersProvider = schedulersProvider;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public AddEmailPresenter get() {
		return newInstance(
				schedulersProvider.get(),
				repositoryProvider.get());
	}

	public static AddEmailPresenterFactory create(
			Provider<SchedulerProvider> schedulersProvider,
			Provider<ApiService> repositoryProvider) {
		return new AddEmailPresenterFactory(schedulersProvider, repositoryProvider);
	}

	/**
	 * Builds a presenter from ready values without using the providers; get delegates here.
	 */
	public static AddEmailPresenter newInstance(
			SchedulerProvider schedulers, ApiService repository) {
		return new AddEmailPresenter(schedulers, repository);
	}
}
