package app.email;

import com.teldabex.sqedit.model.response.AddEmailResponse;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.db.ApiService;

import app.dialog.BasePresenterImpl;

import io.reactivex.disposables.CompositeDisposable;

import app.common.ErrorHandler;

import app.schedulers.SchedulerProvider;

/**
 * Presenter that adds an e-mail account and reports the result to its {@link AddEmailView}.
 */
public class AddEmailPresenter extends BasePresenterImpl<AddEmailView,AddEmailEvents> implements AddEmailContract {

	private SchedulerProvider schedulers;
	private ApiService repository;
	private CompositeDisposable subscription;
	private boolean loading;

	public AddEmailPresenter(SchedulerProvider schedulers, ApiService repository) {
		super();
		subscription = new CompositeDisposable();
		this.schedulers = schedulers;
		this.repository = repository;
	}

	@Override
	public void addEmail(String email) {
		// The flag outlives the view, so onViewAttached can restore the spinner after a reattach.
		loading = true;
		if (getView() != null) {
			getView().showLoading(true);
		}

		// The submitted email is captured for handleResponse, because the response carries only
		// the id.
		subscription.add(repository.addEmailAccount (email)
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.mainThread())
				.subscribe(response -> handleResponse(email, response), this::handleFailure)
		);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (subscription != null) {
			subscription.dispose();

		}
	}

	/**
	 * A message of "invalid" shows the description as a toast; any other message counts as
	 * success.
	 */
	private void handleResponse(String email, AddEmailResponse response) throws Exception {
		loading = false;
		if (getView()!=null) {
			getView().showLoading(false);
			if(response.getMessage().equals("invalid")) {// some error
				getView().showToast(response.getDescription());
			} else {
				getView().onEmailAdded(response.getEmailId(), email);
			}
		}
	}

	private void handleFailure(Throwable throwable) throws Exception {
		ResponseBean errorResponse = ErrorHandler.parse(throwable);

		loading = false;
		if (getView() != null) {
			getView().showLoading(false);
			getView().showToast(errorResponse.getDescription());
		}
	}

	@Override
	protected void onViewAttached(AddEmailEvents storedState) {

		// if loading is true only then show loading on getView()
		if(loading){
			getView().showLoading(true);
		}

		// When the container is missing or isDisposed() reports true, a new one is created so addEmail can
		// register work again.
		if(subscription==null || subscription.isDisposed()){
			subscription = new CompositeDisposable();
		}
	}

}
