/*
 * Signs a user in with email and password. signIn builds a SignUpParam that carries the stored
 * push token, runs api.signIn on the io scheduler and handles the outcome on the main thread. The
 * response handler reports a failure, asks for email verification, opens profile setup for a new
 * user or shows posts for a complete profile. The error handler turns the throwable into a
 * message. pendingSignIn marks a request in flight, so a view reattached mid-request shows loading
 * again. The subscription goes into a CompositeDisposable that onDestroy disposes.
 */
package signin;

import io.reactivex.disposables.CompositeDisposable;
import app.analytics2.CrashReporter;
import app.analytics2.EventTracker;
import app.db.ApiService;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;

import com.teldabex.sqedit.model.params.SignUpParam;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.teldabex.sqedit.model.response.SignUpResponse;

import javax.inject.Inject;

import app.settings.PageTracker;

import signup.SignUpPresenterImpl;

import app.common.ErrorHandler;

import java.util.ArrayList;

public class SignInPresenterImpl extends BasePresenterImpl<SignInView, SignInPresenterState> implements SignInPresenter {
    private CompositeDisposable disposables = new CompositeDisposable();
    private SchedulerProvider schedulers;
    private ApiService api;
    private boolean pendingSignIn;
    private PageTracker preferences;

    @Inject
    public SignInPresenterImpl(SchedulerProvider schedulers, PageTracker preferences, ApiService api) {
        this.schedulers = schedulers;
        this.preferences = preferences;
        this.api = api;
    }

    private void handleSignInResponse(SignUpParam param, SignUpResponse response) throws Exception {
        // The flag is cleared before the view check, so it is reset even when no view is attached
        // and a later reattach won't show a stale spinner.
        pendingSignIn = false;
        if (getView() != null) {
            getView().showLoading(false);
            // An empty response is shown to the user as a connection error.
            if (response.isEmpty()) {
                logSignInFailure(new Throwable("SignIn with email failed"), param);
                getView().showNoConnectionError();
                getView().onSignInFailed();
            } else {
                // A message of "invalid" shows the server's description and returns before the
                // successful login event is logged.
                if (response.getMessage().equals("invalid")) {
                    EventTracker.logLoginResult("Email", false, response.getDescription());
                    logSignInFailure(new Throwable("SignIn with email failed: " + response.getDescription()), param);
                    getView().showToast(response.getDescription());
                    getView().onSignInFailed();
                    return;
                }

                EventTracker.logLogin("Email", true);

                // Verification is checked before the new-user case, so an unverified new user sees
                // the verify prompt first. get(0) requires the profile to hold at least one email.
                if (!response.isVerified()) {
                    pendingSignIn = false;
                    getView().showVerifyEmail(response.getProfile().getEmails().get(0).getUserName());
                } else if (response.isNewUser()) {
                    pendingSignIn = false;
                    // The stored profile flag becomes false for a new user and true for a verified
                    // returning user.
                    preferences.setProfileCompleted(false);
                    getView().openProfileSetup(true);
                } else {
                    preferences.setProfileCompleted(true);
                    getView().showPosts(new ArrayList<>());
                }
            }
        }
    }

    private void handleSignInError(SignUpParam param, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // ErrorHandler.parse supplies the description that is logged and shown as a toast.
        ResponseBean responseBean = ErrorHandler.parse(throwable);
        EventTracker.logLoginResult("Email", false, responseBean.getDescription());
        logSignInFailure(throwable, param);
        pendingSignIn = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(responseBean.getDescription());
            getView().onSignInFailed();
        }
    }

    private void logSignInFailure(Throwable throwable, SignUpParam param) {
        CrashReporter.logMessage(SignUpPresenterImpl.class.getSimpleName() + " -- SignIn with email failed");
        CrashReporter.logException(throwable);
    }

    @Override
    public void signIn(String email, String password) {
        SignUpParam param = new SignUpParam();
        param.setPushToken(preferences.getPushToken());
        param.setEmail(email);
        param.setPassword(password);
        // The flag is set before subscribing, so a view attached while the request runs sees it.
        pendingSignIn = true;
        disposables.add(
            api.signIn(param)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                ___ -> handleSignInResponse(param, ___),
                ___ -> handleSignInError(param, ___))
        );
    }

    @Override
    public void setRememberMe(boolean checked) {
        preferences.setRememberMe(checked);
    }

    @Override
    protected void onViewAttached(SignInPresenterState signInPresenterState) {
        // This restores the loading indicator when the view comes back while a sign-in is still
        // running.
        if (pendingSignIn) {
            getView().showLoading(true);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing cancels any request still in flight, so its handlers don't run after destroy.
        // A disposed CompositeDisposable disposes anything added later right away, so signIn has
        // no effect after this.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
