/*
 * Drives the add-email screen in two steps: it asks the server to send a verification code for an
 * address, then confirms the address and records it locally. Both requests run on the io scheduler
 * and report back on the main thread, and every success or error callback clears the loading flag
 * and hides the spinner. An empty response is shown as a no-connection error, and a message of
 * "invalid" is shown as a toast with the server's description. After a confirmed add, the stored
 * main email is either updated (same user name) or a new Email is inserted, and then a matching
 * pending email is cleared. All subscriptions go into one CompositeDisposable, which onDestroy
 * disposes so no callback runs after teardown.
 */
package addemail;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.response.AddEmailResponse;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.common.ErrorHandler;
import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

public class AddEmailPresenter extends BasePresenterImpl<AddEmailScreen, AddEmailRouter> implements AddEmailView {

    private RemoteApi api;
    private LocalDataSource emailStore;
    private ApiService emailApi;
    private SchedulerProvider schedulers;
    /**
     * Holds every request this presenter starts, so onDestroy can cancel them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean loading;//loading flag
    private PageTracker userStore;

    public AddEmailPresenter(SchedulerProvider schedulers, PageTracker userStore, LocalDataSource emailStore, RemoteApi api,
                             ApiService emailApi) {
        this.schedulers = schedulers;
        this.emailStore = emailStore;
        this.api = api;
        this.userStore = userStore;
        this.emailApi = emailApi;
    }

    @Override
    public void sendVerificationCode(String email) {
        loading = true;

        // The view can be detached while a request is running, so each call on it is guarded by a
        // null check.
        if (getView() != null) {
            getView().showLoading(true);
        }

        // The call runs on the io scheduler and is observed on the main thread, so the success and
        // error handlers can update the view directly.
        disposables.add(
                emailApi.addEmailAccount(email)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .subscribe(response -> onVerifySuccess(response), th -> onVerifyError(th))
        );
    }

    private void onVerifySuccess(AddEmailResponse response) throws Exception {
        loading = false;

        if (getView() != null) {
            getView().showLoading(false);
            // There are three outcomes: empty means no connection, "invalid" shows the server's
            // description, and anything else counts as the code having been sent.
            if (response.isEmpty()) {
                getView().showNoConnectionError();
            } else if (response.getMessage().equals("invalid")) {
                getView().showToast(response.getDescription());
            } else {
                getView().showToast(R.string.verif_generation_success_note);
            }
        }
    }

    private void onVerifyError(Throwable t) throws Exception {
        loading = false;
        // The error is parsed before the view check, and ErrorHandler.handle still gets the
        // throwable even when no view is attached.
        ResponseBean errorResponse = ErrorHandler.parse(t);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(errorResponse.getDescription());
        }
        ErrorHandler.handle(t, this);
    }

    @Override
    public void addEmail(String email, int forDistVersion, String userName) {
        loading = true;

        if (getView() != null) {
            getView().showLoading(true);
        }

        // The request needs the stored user's id and token; without a user, loading is reset and
        // nothing is sent or shown.
        User user = emailStore.getUser();

        if (user == null) {
            loading = false;
            if (getView() != null) {
                getView().showLoading(false);
            }
            return;
        }

        disposables.add(
                api.verifyEmail(email, forDistVersion, user.getId(), user.getToken())
                        .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                        .subscribe(response -> onAddEmailSuccess(userName, response), th -> onAddEmailError(th))
        );
    }

    private void onAddEmailSuccess(String userName, AddEmailResponse response) throws Exception {
        loading = false;

        if (getView() != null) {
            getView().showLoading(false);
            if (response.isEmpty()) {
                getView().showNoConnectionError();
            } else if (response.getMessage().equals("invalid")) {
                getView().showToast(response.getDescription());
            } else {
                // The stored main email decides whether this add updates an existing record or
                // inserts a new one.
                Email existingUser = emailStore.getMainEmail();

                Email email;
                Email localEmail = null;
                if (existingUser != null) {
                    // If the user name matches, the stored Email is reused with the server's email
                    // id, updated, and the email-updated flag is set. Otherwise a new Email is
                    // built from the server id and default flag and inserted.
                    if (existingUser.getUserName().equals(userName)) {
                        email = existingUser;
                        localEmail = email;
                        email.setId(response.getEmailId());
                        emailStore.updateEmail(email);
                        userStore.setEmailUpdated(true);
                    } else {
                        email = new Email(response.getEmailId(), userName, response.isDefault(), false);
                        localEmail = email;
                        emailStore.insertEmail(email);
                    }
                } else {
                    email = new Email(response.getEmailId(), userName, response.isDefault(), false);
                    localEmail = email;
                    emailStore.insertEmail(email);
                }
                // The pending email is cleared only when it is non-empty and equals the stored
                // email's user name; for example, a pending "a@x" is cleared when userName is
                // "a@x" but kept when it is "b@x".
                if (userStore.getPendingEmail() != null && !userStore.getPendingEmail().equals("")) {
                    if (userStore.getPendingEmail().equals(localEmail.getUserName()))
                        userStore.setPendingEmail("");
                }

                // Success is reported only after the local store has been written.
                getView().showSuccess(true);

            }
        }
    }

    private void onAddEmailError(Throwable t) throws Exception {
        ResponseBean errorResponse = ErrorHandler.parse(t);
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(errorResponse.getDescription());
        }
        ErrorHandler.handle(t, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's own subscriptions are disposed after the base teardown, so pending
        // callbacks never reach a destroyed view.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    protected void onViewAttached(AddEmailRouter viewState) {

    }
}
