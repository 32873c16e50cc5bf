/*
 * Runs email sign-up in two stages that share the formValid and inProgress flags. checkEmail
 * checks the address format and, if it passes, asks emailApi on the io scheduler whether the
 * address is available; the answer sets formValid. signUp refuses to submit while formValid is
 * false. Otherwise it sends a SignUpParam carrying the stored push token through api.signUp, and
 * on success the view shows the verify-email prompt. inProgress lets a reattached view show
 * loading, and disposable holds the most recent subscription for onDestroy.
 */
package signup;

import io.reactivex.disposables.Disposable;
import app.analytics2.CrashReporter;
import app.analytics2.EventTracker;
import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.params.SignUpParam;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.teldabex.sqedit.model.response.SignUpResponse;

import javax.inject.Inject;

import app.settings.PageTracker;

import app.common.ErrorHandler;
import util.validation.EmailValidator;

public class SignUpPresenterImpl extends BasePresenterImpl<SignUpView, SignUpPresenterState> implements SignUpPresenter {
    private SchedulerProvider schedulers;
    private ApiService api;
    private LocalDataSource accountApi;
    private PageTracker preferences;
    /**
     * Starts as true, so signUp can submit without a prior email check.
     */
    private boolean formValid = true;
    private boolean inProgress;
    private Disposable disposable;
    private RemoteApi emailApi;

    @Inject
    public SignUpPresenterImpl(SchedulerProvider schedulers, PageTracker preferences, LocalDataSource accountApi, RemoteApi emailApi, ApiService api) {
        this.schedulers = schedulers;
        this.accountApi = accountApi;
        this.emailApi = emailApi;
        this.preferences = preferences;
        this.api = api;
    }

    @Override
    public void checkEmail(String email) {
        if (EmailValidator.isValidEmail(email)) {
            checkEmailAvailability(email);
        } else {
            if (getView() != null) {
                getView().showEmailError();
            }
        }
    }

    @Override
    public void onValidate(String name, String email, String password, String repeatedPassword) {
        getView();
    }

    @Override
    public void setRememberMe(boolean checked) {
        preferences.setRememberMe(checked);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the latest request is disposed.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onViewAttached(SignUpPresenterState signUpPresenterState) {
        // Restores the loading indicator when the view returns while a check or sign-up is still
        // running.
        if (inProgress) {
            getView().showLoading(true);
        }
    }

    private void checkEmailAvailability(String email) {
        // formValid is reset to true before the new check, so an earlier rejection does not block
        // signUp unless this address is rejected too. With no view attached, no request is sent.
        inProgress = true;
        formValid = true;
        if (getView() == null)
            return;
        getView().showLoading(true);
        disposable = emailApi.checkEmail(email)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                        this::handleEmailCheckResponse,
                        this::handleEmailCheckError);
    }

    private void handleEmailCheckResponse(ResponseBean response) throws Exception {
        inProgress = false;
        // Examples: an empty response gives true, because availability could not be verified; a
        // non-empty response whose message is invalid gives false; any other non-empty response
        // gives true.
        formValid = response.isEmpty() || !response.isMessageInvalid();
        // With no view, it returns after updating inProgress and formValid.
        if (getView() == null) {
            return;
        }
        getView().showLoading(false);
        if (response.isEmpty()) {
            getView().showToast(R.string.error_cannot_verify_email_availability);
        } else if (response.isMessageInvalid()) {
            formValid = false;
            getView().showToast(response.getDescription());
            getView().showFormError();
        }

        // The view is told that the check finished after every response, including an empty or
        // rejected one, but not after an error.
        getView().onEmailAvailabilityChecked();
    }

    private void handleEmailCheckError(Throwable throwable) throws Exception {
        // formValid is not changed on error. It keeps the true set when the check started, so a
        // failed check does not block signUp.
        ResponseBean resBean = ErrorHandler.parse(throwable);
        inProgress = false;
        if (getView() == null) {
            return;
        }
        getView().showLoading(false);
        getView().showToast(resBean.getDescription());
    }

    private void submitSignUp(SignUpParam param) {
        inProgress = true;
        // As with the email check, inProgress is set before this null-view check.
        if (getView() == null) return;
        getView().showLoading(true);
        disposable = api.signUp(param)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                        ___ -> handleSignUpResponse(param, ___),
                        ___ -> handleSignUpError(param, ___));
    }

    private void handleSignUpResponse(SignUpParam param, SignUpResponse response) throws Exception {
        inProgress = false;
        if (getView() != null) {
            getView().showLoading(false);
            // An empty response is logged and only hides the loading indicator; the user gets no
            // message.
            if (response.isEmpty()) {
                EventTracker.logSignUpResult("Email", false, null);
                logSignUpFailure(new Throwable("SignUp with Email failure"), param);
            } else {
                if (response.getMessage().equals("invalid")) {
                    EventTracker.logSignUpResult("Email", false, response.getDescription());
                    getView().showToast(response.getDescription());
                } else {
                    EventTracker.logSignUp("Email", true);
                    // get(0) requires the response data to hold at least one email.
                    getView().showVerifyEmail(response.getData().getEmails().get(0));
                }
            }
        }
    }

    private void handleSignUpError(SignUpParam param, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ResponseBean responseBean = ErrorHandler.parse(throwable);
        EventTracker.logSignUpResult("Email", false, responseBean.getDescription());
        logSignUpFailure(throwable, param);
        inProgress = false;
        if (getView() != null) {
            getView().showToast(responseBean.getDescription());
            getView().showLoading(false);
        }
        ErrorHandler.handle(throwable, this);
    }

    private void logSignUpFailure(Throwable throwable, SignUpParam param) {
        CrashReporter.logMessage(SignUpPresenterImpl.class.getSimpleName() + " -- SignUp with email failed");
        CrashReporter.logException(throwable);
    }

    @Override
    public void signUp(String name, String email, String password, String repeatedPassword) {
        // signUp stops here only after a check has rejected the address; it shows the email error
        // instead.
        if (!formValid) {
            if (getView() == null) return;
            getView().showEmailError();
            return;
        }

        SignUpParam param = new SignUpParam();
        param.setPushToken(preferences.getPushToken());
        param.setName(name);
        param.setEmail(email);
        param.setPassword(password);
        param.setRepeatedPassword(repeatedPassword);
        submitSignUp(param);
    }
}
