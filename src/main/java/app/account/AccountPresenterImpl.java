/*
 * Runs the account screen's server and local-data requests and routes each result back to the
 * attached AccountView. Every public action sets the shared loading flag, shows the spinner,
 * subscribes on the io scheduler, observes on the main scheduler and keeps the Disposable in
 * disposables. A matching private handler then clears loading, hides the spinner and shows a
 * result, toast or error. The loading flag also gates loadEmails, so an email reload is skipped
 * while another request is open. Some handlers start further requests: account deletion triggers
 * logout, Facebook linking triggers toggleSetting(1), and email deletion reloads the list.
 */
package app.account;

import app.schedulers.SchedulerProvider;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.response.DeleteEmailsResponse;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.db.LocalDataSource;
import app.db.ApiService;
import app.db.RemoteApi;

import app.dialog.BasePresenterImpl;

import java.util.List;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import app.analytics2.CrashReporter;
import app.analytics2.EventTracker;

import app.common.ErrorHandler;

import app.settings.PageTracker;

public class AccountPresenterImpl extends BasePresenterImpl<AccountView, AccountViewState>
        implements AccountPresenter {

    /**
     * Only its io() and mainThread() schedulers are used: io for the subscription, and mainThread
     * for delivering results to handlers that touch the view.
     */
    private SchedulerProvider emailService;
    /**
     * Used only by updateFacebookToken; every other server call goes through syncService.
     */
    private RemoteApi accountApi;
    private ApiService syncService;
    /**
     * Supplies the stored user and the email stream, and receives Facebook credentials and saved
     * service settings after responses arrive.
     */
    private LocalDataSource userRepository;
    /**
     * Holds every request chain of this presenter, including the loadEmails results passed in by
     * onViewAttached and onEmailsDeleted, so that onDestroy can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private PageTracker preferences;
    /**
     * Busy flag shared by all requests. It is set true when a request starts, set false in each
     * result or error handler, and read by loadEmails and onViewAttached.
     */
    private boolean loading;

    public AccountPresenterImpl(SchedulerProvider emailService,
                                PageTracker preferences,
                                LocalDataSource userRepository,
                                RemoteApi accountApi,
                                ApiService syncService) {
        this.emailService = emailService;
        this.userRepository = userRepository;
        this.accountApi = accountApi;
        this.preferences = preferences;
        this.syncService = syncService;
    }

    @Override
    public void linkFacebook(final com.facebook.AccessToken accessToken, final String facebookId) {
        // The token string and the stored user are read here, on the calling thread, when
        // updateFacebookToken builds the chain; only the subscription runs on io. onFacebookLinked
        // does not clear loading, because it immediately starts toggleSetting(1).
        loading = true;
        if (getView() != null) getView().showLoading(true);
        disposables.add(updateFacebookToken(accessToken.getToken(), facebookId)
                .subscribeOn(emailService.io())
                .observeOn(emailService.mainThread())
                .subscribe(responseBean -> onFacebookLinked(responseBean),
                        e -> onFacebookLinkError(e)));
    }

    @Override
    public void sendPostNow(int id, int position) {
        // The lambda captures position and hands it back through showItemDeleted only when the
        // answer is neither empty nor invalid; only id goes to the server.
        loading = true;
        if (getView() != null) getView().showLoading(true);
        disposables.add(syncService.sendPostNow(id)
                .subscribeOn(emailService.io())
                .observeOn(emailService.mainThread())
                .subscribe(responseBean -> onItemDeleteResponse(position, responseBean),
                        e -> onItemDeleteError(e)));
    }

    @Override
    public void toggleSetting(int id) {
        // The same id goes to toggleService and is reused as the switch id in onToggleResponse.
        // For example, toggleSetting(1) from onFacebookLinked updates switch 1.
        loading = true;
        if (getView() != null) getView().showLoading(true);
        disposables.add(syncService.toggleService(id)
                .subscribeOn(emailService.io())
                .observeOn(emailService.mainThread())
                .subscribe(responseBean -> onToggleResponse(id, responseBean),
                        e -> onToggleFailure(e)));
    }

    @Override
    public void changeName(String newName) {
        loading = true;
        if (getView() != null) getView().showLoading(true);
        // newName is sent through editUserName and shown with showName only after a valid response.
        disposables.add(syncService.editUserName(newName)
                .subscribeOn(emailService.io())
                .observeOn(emailService.mainThread())
                .onErrorReturn(e -> ErrorHandler.parse(e))
                .doOnError(e -> onNameChangeError(e))
                .subscribe(responseBean -> onNameChangeResponse(newName, responseBean),
                        e -> onNameChangeFailure(e)));
    }

    public void logout() {
        // Also called from onDeleteAccountResponse after a successful deletion, which has just
        // cleared loading, so the spinner stays up through the sign-out.
        loading = true;
        if (getView() != null) getView().showLoading(true);
        disposables.add(syncService.signOut()
                .subscribeOn(emailService.io())
                .observeOn(emailService.mainThread())
                .subscribe(responseBean -> onLogoutResponse(responseBean),
                        e -> onLogoutError(e)));
    }

    @Override
    protected void onViewAttached(AccountViewState viewState) {
        // Shows the spinner again for a request still in flight, then clears loading so that
        // loadEmails still reloads the emails on this attach.
        if (loading && getView() != null) getView().showLoading(true);
        loading = false;
        // Each attach adds a fresh subscription. loadEmails does not register its own Disposable,
        // so this add is what lets onDestroy cancel it.
        disposables.add(loadEmails());
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            // All request chains in this class are collected in disposables. dispose() runs on it before
            // the keyboard is hidden and before the base class teardown.
            disposables.dispose();
        }
        // Because dispose() has run, any later add to disposables disposes the new subscription at
        // once, so requests started after onDestroy are cancelled.
        if (getView() != null) getView().hideKeyboard();
        super.onDestroy();
    }

    @Override
    public void uploadAttachment(Attach editedText) {
        loading = true;
        if (getView() != null) getView().showLoading(true);
        disposables.add(syncService.uploadProfilePicture(editedText)
                .subscribeOn(emailService.io())
                .observeOn(emailService.mainThread())
                .subscribe(responseBean -> onAttachResponse(responseBean),
                        e -> onAttachError(e)));
    }

    @Override
    public void deleteAccount() {
        loading = true;
        if (getView() != null) getView().showLoading(true);
        disposables.add(syncService.deleteAccount()
                .subscribeOn(emailService.io())
                .observeOn(emailService.mainThread())
                .subscribe(responseBean -> onDeleteAccountResponse(responseBean),
                        e -> onDeleteAccountError(e)));
    }

    @Override
    public Disposable loadEmails() {
        // Skip while another request is running
        if (loading) {
            // Returns a new CompositeDisposable so that callers can still pass the result to disposables.b.
            return new CompositeDisposable();
        }
        // From here on loading stays true until onEmailsLoaded or onEmailsLoadError runs. If
        // observeEmails emits more than once, each emission clears the flag again and re-renders
        // the list.
        loading = true;
        if (getView() != null) getView().showLoading(true);
        return userRepository.observeEmails()
                .subscribeOn(emailService.io())
                .observeOn(emailService.mainThread())
                .subscribe(this::onEmailsLoaded, this::onEmailsLoadError);
    }

    @Override
    public void deleteEmails(List<Email> emails) {
        // The whole list goes to the server in one request. The shown list is reloaded only after
        // a valid answer, in onEmailsDeleted.
        loading = true;
        if (getView() != null) getView().showLoading(true);
        disposables.add(syncService.deleteEmails(emails)
                .subscribeOn(emailService.io())
                .observeOn(emailService.mainThread())
                .subscribe(this::onEmailsDeleted, this::onDeleteEmailsError));
    }

    /**
     * Parses the throwable into a ResponseBean for its description and updates the view if one is
     * attached. It passes the throwable to ErrorHandler.handle even when no view is attached.
     */
    private void onAttachError(Throwable e) throws Exception {
        loading = false;
        ResponseBean message = ErrorHandler.parse(e);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(message.getDescription());
        }
        ErrorHandler.handle(e, this);
    }

    /**
     * loading is cleared before the null-view return, so a detached screen does not leave
     * loadEmails blocked on the next attach. A message of exactly "invalid" shows the server
     * description; any other message shows preferences.getMessage().
     */
    private void onAttachResponse(ResponseBean responseBean) throws Exception {
        loading = false;
        if (getView() == null) return;
        getView().showLoading(false);
        if (responseBean.getMessage().equals("invalid")) {
            getView().showToast(responseBean.getDescription());
        } else {
            getView().showMessage(preferences.getMessage());
        }
    }

    private void onDeleteAccountError(Throwable e) throws Exception {
        loading = false;
        ResponseBean message = ErrorHandler.parse(e);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(message.getDescription());
        }
        ErrorHandler.handle(e, this);
    }

    /**
     * Checks run in order. An empty response means no connection, and an invalid one shows the
     * server description. Only otherwise does the account count as deleted: the Account_deleted
     * event is logged and logout starts.
     */
    private void onDeleteAccountResponse(ResponseBean responseBean) throws Exception {
        loading = false;
        if (getView() == null) return;
        getView().showLoading(false);
        if (responseBean.isEmpty()) {
            getView().showNoConnectionError();
        } else if (responseBean.isMessageInvalid()) {
            getView().showToast(responseBean.getDescription());
        } else {
            getView().showToast(MyApplication.getInstance().getString(R.string.msg_account_deleted));
            EventTracker.logEvent("Account_deleted");
            logout();
        }
    }

    private void onEmailsLoadError(Throwable throwable) throws Exception {
        loading = false;
        if (getView() != null) getView().showLoading(false);
        ErrorHandler.handle(throwable, this);
    }

    /**
     * posts is handed to showEmails unchanged. With no view attached the list is dropped, and the
     * next onViewAttached loads it again.
     */
    private void onEmailsLoaded(List<Email> posts) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showEmails(posts);
        }
    }

    /**
     * Only a response that is neither empty nor invalid reaches onLogoutSuccess. An invalid one is
     * also sent to CrashReporter with its description. With no view attached, only loading is
     * cleared.
     */
    private void onLogoutResponse(ResponseBean responseBean) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            if (responseBean.isEmpty()) {
                getView().showNoConnectionError();
            } else if (responseBean.isMessageInvalid()) {
                CrashReporter.logException(new Throwable("Sign out failed with server response=" + responseBean.getDescription()));
                getView().showToast(responseBean.getDescription());
            } else {
                getView().onLogoutSuccess();
            }
        }
    }

    private void onLogoutError(Throwable e) throws Exception {
        // Unlike the other error handlers, this one reports to CrashReporter and does not call
        // ErrorHandler.handle.
        e.printStackTrace();
        CrashReporter.logMessage("Unable to logout user");
        CrashReporter.logException(e);
        ResponseBean message = ErrorHandler.parse(e);
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(message.getDescription());
        }
    }

    /**
     * loading is already false when loadEmails runs here, so the reload is not skipped. An invalid
     * response leaves the shown list as it was.
     */
    private void onEmailsDeleted(DeleteEmailsResponse response) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            if (response.isMessageInvalid()) {
                getView().showToast(response.getDescription());
            } else {
                getView().showToast(R.string.deleted_success);
                disposables.add(loadEmails());
            }
        }
    }

    private void onDeleteEmailsError(Throwable throwable) throws Exception {
        loading = false;
        ResponseBean message = ErrorHandler.parse(throwable);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(message.getDescription());
        }
        ErrorHandler.handle(throwable, this);
    }

    /**
     * The shown name comes from the captured argument, not from the response, so the view displays
     * exactly what was sent.
     */
    private void onNameChangeResponse(String newName, ResponseBean responseBean) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            if (responseBean.isEmpty()) {
                getView().showNoConnectionError();
            } else if (responseBean.getMessage().equals("invalid")) {
                getView().showToast(responseBean.getDescription());
            } else {
                getView().showToast(R.string.name_change_success_note);
                getView().showName(newName);
            }
        }
    }

    private void onToggleResponse(int id, ResponseBean responseBean) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            // An empty response also lands in this branch, so its description is shown instead of
            // a no-connection error.
            if (responseBean.isEmpty() || responseBean.getMessage().equals("invalid")) {
                getView().showToast(responseBean.getDescription());
            } else {
                // A description of "Service enabled" gives true, so fb_switch is turned on and,
                // for id 3, switch 3 is set to true. "Service disabled" gives false, because it
                // does not contain the substring "enabled".
                boolean activate = responseBean.getDescription().contains("enabled");
                if (activate) {
                    getView().setSwitchState(R.id.fb_switch, true);
                }
                // Ids outside 1 to 5 match no case, so for them only fb_switch can change.
                switch (id) {
                    case 1:
                        getView().setSwitchState(id, activate);
                        break;
                    case 2:
                        getView().setSwitchState(id, activate);
                        break;
                    case 3:
                        getView().setSwitchState(id, activate);
                        break;
                    case 4:
                        getView().setSwitchState(id, activate);
                        break;
                    case 5:
                        getView().setSwitchState(id, activate);
                        break;
                }
            }
            // Runs after valid and invalid responses alike, as long as a view is attached.
            userRepository.saveServicesFromSettings();
        }
    }

    /**
     * Stores true in preferences when the response is present and not "invalid", and false
     * otherwise. It then starts toggleSetting(1) in both cases, so loading stays true across the
     * two requests.
     */
    private void onFacebookLinked(ResponseBean responseBean) throws Exception {
        if (responseBean != null && !responseBean.getMessage().equals("invalid")) {
            preferences.setResult(true);
        } else {
            preferences.setResult(false);
        }
        toggleSetting(1);
    }

    private void onItemDeleteResponse(int position, ResponseBean responseBean) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            if (responseBean.isEmpty()) {
                getView().showNoConnectionError();
            } else if (responseBean.getMessage().equals("invalid")) {
                getView().showToast(responseBean.getDescription());
            } else {
                getView().showItemDeleted(position);
            }
        }
    }

    /**
     * This handler and onFacebookLinkError show the no-connection error for any failure, instead
     * of the parsed description shown by the other failure handlers.
     */
    private void onItemDeleteError(Throwable e) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showNoConnectionError();
        }
        ErrorHandler.handle(e, this);
    }

    private void onFacebookLinkError(Throwable e) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showNoConnectionError();
        }
        ErrorHandler.handle(e, this);
    }

    private void onToggleFailure(Throwable e) throws Exception {
        ResponseBean message = ErrorHandler.parse(e);
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(message.getDescription());
        }
        ErrorHandler.handle(e, this);
    }

    private void onNameChangeFailure(Throwable e) throws Exception {
        ResponseBean message = ErrorHandler.parse(e);
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(message.getDescription());
        }
        ErrorHandler.handle(e, this);
    }

    private void onNameChangeError(Throwable e) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showNoConnectionError();
        }
        ErrorHandler.handle(e, this);
    }

    /**
     * Builds the chain without subscribing: the user id and token are read from the local store
     * now, and the server result is passed on unchanged. Facebook credentials are saved locally
     * only when the response is present and its message is not "invalid", before onFacebookLinked
     * sees it.
     */
    private Observable<ResponseBean> updateFacebookToken(String facebookToken, String facebookId) {
        User user = userRepository.getUser();
        return accountApi.updateFacebookToken(facebookToken, facebookId, user.getId(), user.getToken())
                .flatMap(new Function<ResponseBean, Observable<ResponseBean>>() {
                    @Override
                    public Observable<ResponseBean> apply(ResponseBean responseBean) throws Exception {
                        if (responseBean != null && !responseBean.getMessage().equals("invalid")) {
                            userRepository.saveFacebookCredentials(user.getId(), facebookId, facebookToken);
                            return Observable.just(responseBean);
                        } else {
                            return Observable.just(responseBean);
                        }
                    }
                });
    }

}
