/*
 * Drives the settings screen from flags kept in a PageTracker: each toggle flips a flag,
 * recomputes whether saving is enabled and pushes the new value to the view. There are two
 * asynchronous flows. showEmailPicker sends a Facebook login token to RemoteApi and stores the
 * credentials locally on success, and loadEmails observes the local email list to pick the address
 * to show. Each flow keeps its own Disposable, which is disposed before being replaced and in
 * onDestroy. onViewAttached replays every flag and the spinner, since the view may attach after
 * these flows have changed them.
 */
package app.settings;

import io.reactivex.disposables.Disposable;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.response.ResponseBean;

import com.facebook.login.LoginResult;

import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.dialog.BasePresenterImpl;
import app.settings.PageTracker;
import app.schedulers.SchedulerProvider;

import java.util.List;

import io.reactivex.Observer;

public class SettingsPresenter extends BasePresenterImpl<SettingsItemView, SettingsScope> implements SettingsView {

    private PageTracker settingsStorage;

    private RemoteApi profileStorage;

    private LocalDataSource userStorage;

    private SchedulerProvider accountRepository;

    /**
     * Subscription of the Facebook token update; emailsDisposable below holds the email
     * observation.
     */
    private Disposable disposable;

    private Disposable emailsDisposable;

    /**
     * Set while the Facebook token update runs; onViewAttached reads it to show the spinner again.
     */
    private boolean loading;

    public SettingsPresenter(LocalDataSource userStorage, RemoteApi profileStorage,
                             PageTracker settingsStorage, SchedulerProvider repository) {
        this.userStorage = userStorage;
        this.profileStorage = profileStorage;
        this.settingsStorage = settingsStorage;
        this.accountRepository = repository;
    }

    private void updateSettingsView() {
        // Saving is enabled when any one of the five flags is true, not when a flag differs from
        // an earlier value; with all five false the button is disabled.
        boolean hasChanged = settingsStorage.isSmsEnabled()
                || settingsStorage.isPushEnabled()
                || settingsStorage.isEmailVerified()
                || settingsStorage.isTwoFactorEnabled()
                || settingsStorage.isFacebookLinked();

        if (getView() != null) getView().setSaveEnabled(hasChanged);
    }

    /**
     * An empty list shows no email, and a single entry whose id is null or 0 shows its user name.
     * Otherwise the main entry's name is picked, and a non-empty saved email overrides it. A null
     * pick is shown as null. A non-null pick is not shown at all: the Facebook-linked flag is set
     * instead. For example, with two entries where the second is main, its name is picked, the
     * flag becomes true and setFacebookLinked(true) is called.
     */
    private void onEmailsLoaded(List<Email> emails) throws Exception {
        this.loading = false;
        if (getView() != null) getView().showLoading(false);
        if (emails.isEmpty()) {
            if (getView() != null) getView().showEmail(null);
        } else if (emails.size() == 1 && (emails.get(0).getId() == null || emails.get(0).getId() == 0)) {
            if (getView() != null) getView().showEmail(emails.get(0).getUserName());
        } else {
            String mainEmail = null;
            for (Email email : emails) {
                // If several entries are marked main, the last one wins.
                if (email.getIsMain()) mainEmail = email.getUserName();
            }

            if (settingsStorage.hasSavedEmail() && settingsStorage.getSavedEmail() != null
                    && !settingsStorage.getSavedEmail().isEmpty()) {
                mainEmail = settingsStorage.getSavedEmail();
            }

            if (mainEmail == null) {
                if (getView() != null) getView().showEmail(mainEmail);
            } else {
                settingsStorage.setFacebookLinked(Boolean.TRUE);
                if (getView() != null) {
                    updateSettingsView();
                    getView().setFacebookLinked(true);
                }
            }
        }
    }

    /**
     * Writes the email and accessToken.getToken() to the local account. The response is not inspected.
     */
    private void onEmailSaved(User user, String email, com.facebook.AccessToken accessToken, ResponseBean response) throws Exception {
        userStorage.saveFacebookCredentials(user.getId(), email, accessToken.getToken());
    }

    /**
     * Subscribed as an ObservableSource in place of the failed stream; it sends a Throwable with
     * message "error".
     */
    private static void emitError(Observer emitter) {
        emitter.onError(new Throwable("error"));
        emitter.onComplete();
    }

    private static ResponseBean toEmptyResponse(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        return new ResponseBean();
    }

    /**
     * Same outcome as onFacebookError: verification is turned off, a no_reg_fb toast is shown, and
     * the view and save state are refreshed.
     */
    private void onFacebookFailure(Throwable throwable) throws Exception {
        this.loading = false;
        settingsStorage.setEmailVerified(Boolean.FALSE);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(R.string.no_reg_fb);
            getView().setEmailVerified(false);
            updateSettingsView();
        }
    }

    private void onFacebookResponse(ResponseBean response) throws Exception {
        this.loading = false;
        // The flag is stored before the view check, so it is kept even with no view attached. It
        // is true only for a non-empty response whose message is "valid".
        settingsStorage.setEmailVerified(!response.isEmpty() && "valid".equals(response.getMessage()));
        if (getView() != null) {
            getView().showLoading(false);
            if (response.isEmpty()) {
                settingsStorage.setEmailVerified(Boolean.FALSE);
                getView().showToast(R.string.no_reg_fb);
                getView().setEmailVerified(false);
                updateSettingsView();
            } else {
                settingsStorage.setEmailVerified("valid".equals(response.getMessage()));
                getView().setEmailVerified(settingsStorage.isEmailVerified());
                updateSettingsView();
            }
        }
    }

    private void onFacebookError(Throwable e) throws Exception {
        this.loading = false;
        settingsStorage.setEmailVerified(Boolean.FALSE);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(R.string.no_reg_fb);
            getView().setEmailVerified(false);
            updateSettingsView();
        }
    }

    @Override
    public void showEmailPicker(LoginResult result) {
        this.loading = true;
        if (getView() != null) getView().showLoading(true);
        // The Facebook user id from the token is used as the email value, both in the request and
        // in the locally saved credentials.
        com.facebook.AccessToken accessToken = result.getAccessToken();
        String email = result.getAccessToken().getUserId();
        User user = userStorage.getUser();
        // Without a stored user nothing is sent and the spinner is hidden again.
        if (user == null) {
            this.loading = false;
            if (getView() != null) getView().showLoading(false);
            return;
        }
        // Disposing a running update means only the latest login's response reaches the view.
        if (disposable != null) disposable.dispose();
        // doOnNext saves the credentials before onFacebookResponse runs, and only for a response
        // the server emitted, not for the empty bean substituted after an error. Errors, including
        // one thrown while saving, end as that empty bean, so they reach onFacebookResponse's
        // empty branch.
        disposable = profileStorage.updateFacebookToken(accessToken.getToken(), email,
                user.getId(), user.getToken())
                .subscribeOn(accountRepository.io())
                .observeOn(accountRepository.mainThread())
                .doOnNext(bean -> onEmailSaved(user, email, accessToken, bean))
                .onErrorResumeNext(SettingsPresenter::emitError)
                .onErrorReturn(SettingsPresenter::toEmptyResponse)
                .doOnError(this::onFacebookFailure)
                .subscribe(
                        this::onFacebookResponse,
                        this::onFacebookError);
    }

    @Override
    public void loadEmails() {
        // When Facebook is already linked, this call unlinks it and loads nothing: the flag is
        // cleared and the view updated.
        if (settingsStorage.isFacebookLinked()) {
            settingsStorage.setFacebookLinked(Boolean.FALSE);
            updateSettingsView();
            getView().setFacebookLinked(false);
        } else {
            // The previous subscription is disposed before the new one replaces it.
            if (emailsDisposable != null) emailsDisposable.dispose();
            // Results are delivered on the main thread. Errors are only printed and leave the view
            // as it was.
            emailsDisposable = userStorage.observeEmails()
                    .subscribeOn(accountRepository.io())
                    .observeOn(accountRepository.io())
                    .observeOn(accountRepository.mainThread())
                    .subscribe(this::onEmailsLoaded, Throwable::printStackTrace);
        }
    }

    @Override
    public void onFacebookToggled(boolean linked) {
        // The flag is written first because updateSettingsView reads it back from the tracker; the
        // same order holds in every toggle below.
        settingsStorage.setFacebookLinked(linked);
        updateSettingsView();
        if (getView() != null) getView().setFacebookLinked(linked);
    }

    @Override
    public void onSubmitClicked() {
        if (getView() == null) return;
        // Works as a toggle. A verified email becomes unverified. An unverified one becomes
        // verified only when a saved email exists, and otherwise the view shows an email error.
        if (settingsStorage.isEmailVerified()) {
            settingsStorage.setEmailVerified(Boolean.FALSE);
            updateSettingsView();
            getView().setEmailVerified(false);
        } else if (settingsStorage.hasSavedEmail()) {
            settingsStorage.setEmailVerified(Boolean.TRUE);
            updateSettingsView();
            getView().setEmailVerified(true);
        } else {
            getView().showEmailError();
        }
    }

    @Override
    public void togglePushAlerts() {
        settingsStorage.setPushEnabled(!settingsStorage.isPushEnabled());
        updateSettingsView();
        if (getView() != null) getView().setPushEnabled(settingsStorage.isPushEnabled());
    }

    @Override
    public void toggleEmailAlerts() {
        // Flips the two-factor flag and updates the view's two-factor control.
        settingsStorage.setTwoFactorEnabled(!settingsStorage.isTwoFactorEnabled());
        updateSettingsView();
        if (getView() != null) getView().setTwoFactorEnabled(settingsStorage.isTwoFactorEnabled());
    }

    @Override
    public void toggleSmsAlerts() {
        settingsStorage.setSmsEnabled(!settingsStorage.isSmsEnabled());
        updateSettingsView();
        if (getView() != null) getView().setSmsEnabled(settingsStorage.isSmsEnabled());
    }

    @Override
    public void enableNotifications() {
        // Sets the notifications flag, which updateSettingsView does not read, then shows the
        // Facebook success message.
        settingsStorage.setNotificationsEnabled(true);

        if (getView() != null) getView().showFacebookSuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions are disposed so no callback reaches the view after destruction.
        if (disposable != null) disposable.dispose();
        if (emailsDisposable != null) emailsDisposable.dispose();
    }

    @Override
    protected void onViewAttached(SettingsScope viewState) {
        // Replays the spinner and every flag so a re-attached view matches the tracker.
        if (this.loading) getView().showLoading(true);
        updateSettingsView();
        getView().setEmailVerified(settingsStorage.isEmailVerified());
        getView().setFacebookLinked(settingsStorage.isFacebookLinked());
        getView().setSmsEnabled(settingsStorage.isSmsEnabled());
        getView().setPushEnabled(settingsStorage.isPushEnabled());
        getView().setTwoFactorEnabled(settingsStorage.isTwoFactorEnabled());
    }

}
