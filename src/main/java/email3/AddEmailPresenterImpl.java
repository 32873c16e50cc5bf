/*
 * Sends an email address to the account service and reports the outcome to the attached view.
 * addEmail sets loading and shows a spinner. It then subscribes to emailRepository.addEmailAccount
 * on the io scheduler and receives results on the main thread. handleResponse or
 * handleNetworkError clears loading and updates the view. Every subscription goes into one
 * CompositeDisposable, and onDestroy disposes it so pending callbacks stop once the presenter is
 * destroyed.
 */
package email3;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.model.response.AddEmailResponse;

import app.common.ErrorHandler;
import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;

import app.settings.PageTracker;


public class AddEmailPresenterImpl extends BasePresenterImpl<AddEmailView, AddEmailNavigator>
        implements AddEmailPresenter{

    private SchedulerProvider schedulers;
    private PageTracker connectivity;
    private ApiService emailRepository;

    private LocalDataSource emailApi;

    private RemoteApi session;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set to true when addEmail starts a request and back to false in both result handlers.
     */
    private boolean loading;

    public AddEmailPresenterImpl(SchedulerProvider schedulers,
                                                PageTracker connectivity,
                                                LocalDataSource emailApi,
                                                RemoteApi session,
                                                ApiService emailRepository) {
        this.schedulers = schedulers;
        this.connectivity = connectivity;
        this.emailApi = emailApi;
        this.session = session;
        this.emailRepository = emailRepository;
    }

    @Override
    protected void onViewAttached(AddEmailNavigator viewState) {

    }

    @Override
    public void addEmail(String email) {

        loading = true;
        // The view may be detached when a request starts or finishes, so each view call is
        // null-guarded.
        if(getView() != null){
            getView().showLoading(true);
        }

        disposables.add(emailRepository
                .addEmailAccount(email)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(s -> handleResponse(email, s), this::handleNetworkError)
        );
    }

    /**
     * An empty result is shown like a lost connection. A non-empty result whose message is
     * "invalid" shows its description as a toast. Any other message counts as success and passes
     * the result's email id, with the address that was submitted, to onEmailAdded.
     */
    private void handleResponse(String email, AddEmailResponse result) throws Exception {
        loading = false;

        if (getView() != null) {
            getView().showLoading(false);
            if (result.isEmpty()) {
                getView().showNoConnectionError();
            } else {
                switch (result.getMessage()) {
                    case "invalid":
                        getView().showToast(result.getDescription());
                        break;

                    default:
                        getView().onEmailAdded(result.getEmailId(), email);
                        break;
                }
            }
        }
    }

    private void handleNetworkError(Throwable throwable) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showNoConnectionError();
        }
        // The throwable goes to ErrorHandler after the view updates, and even when no view is
        // attached.
        ErrorHandler.handle(throwable, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

}
