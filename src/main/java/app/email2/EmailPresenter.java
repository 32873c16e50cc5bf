/*
 * Sends a reset-code request for an email address and reports the outcome to the attached view.
 * sendEmail starts the call through RemoteApi on the io scheduler and routes the response to one
 * of three handlers. Each handler clears the sending flag and hides the loading indicator when a
 * view is attached, then shows a toast or an error. The subscription is kept so onDestroy can
 * dispose it, which stops a pending callback from reaching a destroyed view.
 */
package app.email2;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.common.ErrorHandler;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import io.reactivex.disposables.Disposable;
import app.dialog.BasePresenterImpl;
import io.reactivex.Observer;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

public class EmailPresenter extends BasePresenterImpl<EmailRouter, EmailLifecycle>
        implements EmailView {

    private boolean sending;
    private Disposable subscription;
    private SchedulerProvider accountRepository;
    private RemoteApi emailApi;
    private LocalDataSource configStore;
    private PageTracker apiClient;

    public EmailPresenter(SchedulerProvider accountRepository,
                          PageTracker apiClient,
                          LocalDataSource configStore,
                          RemoteApi emailApi) {
        this.accountRepository = accountRepository;
        this.configStore = configStore;
        this.emailApi = emailApi;
        this.apiClient = apiClient;
    }

    /**
     * Serves as the fallback source for switchIfEmpty. When subscribed it signals an error with
     * the message "error", so an empty response reaches the error handlers instead of completing
     * silently.
     */
    private static void emitErrorAndComplete(Observer emitter) {
        emitter.onError(new Throwable("error"));
        emitter.onComplete();
    }


    @Override
    protected void onViewAttached(EmailLifecycle viewState) {

    }

    @Override
    public void sendEmail(String email) {
        // Marks a request in flight; each result handler resets it to false.
        sending = true;
        getView().showLoading(true);
        // The request runs on the io scheduler and callbacks run on the main thread, where the
        // view is touched. An empty result becomes an error, which onSendError reports before
        // onSendNetworkError tells the user.
        subscription = emailApi
                .sendResetCode(email)
                .subscribeOn(accountRepository.io())
                .observeOn(accountRepository.mainThread())
                .switchIfEmpty(EmailPresenter::emitErrorAndComplete)
                .doOnError(this::onSendError)
                .subscribe(this::onSendSuccess, this::onSendNetworkError);
    }

    /**
     * A response whose message equals "invalid" is shown through its server-provided description,
     * and any other message counts as success and shows the fixed success note. The view check
     * skips UI work when the view detached while the request ran.
     */
    private void onSendSuccess(ResponseBean responseBean) throws Exception {
        sending = false;
        if (getView() != null) {
            getView().showLoading(false);
            if (responseBean.getMessage().equals("invalid")) {
                getView().showToast(responseBean.getDescription());
            } else {
                getView().showToast(R.string.email_success_note);
            }
        }
    }

    /**
     * Runs first on any error through doOnError, so the error reaches ErrorHandler even when the
     * view is gone.
     */
    private void onSendError(Throwable throwable) throws Exception {
        sending = false;
        if (getView() != null) {
            getView().showLoading(false);
        }
        ErrorHandler.handle(throwable, this);
    }

    /**
     * Final error callback of the subscription; it runs after onSendError for the same error and
     * shows the no-connection message.
     */
    private void onSendNetworkError(Throwable throwable) throws Exception {
        sending = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showNoConnectionError();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until sendEmail is first called.
        if (subscription != null) {
            subscription.dispose();
        }
    }

}
