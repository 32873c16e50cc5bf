package app.email;

import app.db.ApiService;

import app.schedulers.SchedulerProvider;

import kp.a_2;

import tn.b_2;

/**
 * Each get() calls both providers again, so every call yields a new presenter.
 */
public final class AddEmailPresenterFactory implements b_2<AddEmailPresenter> {
	private final a_2<SchedulerProvider> schedulersProvider;

	private final a_2<ApiService> repositoryProvider;

	public AddEmailPresenterFactory(
			a_2<SchedulerProvider> schedulersProvider,
			a_2<ApiService> repositoryProvider) {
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
			a_2<SchedulerProvider> schedulersProvider,
			a_2<ApiService> repositoryProvider) {
		return new AddEmailPresenterFactory(schedulersProvider, repositoryProvider);
	}

	/**
	 * Builds the presenter directly from the given values without the providers; get() also
	 * creates through this method.
	 */
	public static AddEmailPresenter newInstance(
			SchedulerProvider schedulers, ApiService repository) {
		return new AddEmailPresenter(schedulers, repository);
	}
}
