/*
 * Runs sign-in for the login screen by three routes: Google, Facebook and guest. Each sign-in
 * method builds a request parameter that carries the session's push token, calls the API on the io
 * scheduler, and sends the result to a success handler or an error handler on the main thread. The
 * signingIn flag is set when a request starts and cleared by every handler, and onViewAttached
 * reads it to show the loading indicator again. All subscriptions go into one CompositeDisposable,
 * which onDestroy disposes so that pending handlers no longer run.
 */
package app.login;

import android.os.Bundle;

import app.analytics2.CrashReporter;
import app.analytics2.EventTracker;
import app.common.ErrorHandler;
import app.common.Logger2;
import app.db.ApiService;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.params.FaceBookSignInParam;
import com.teldabex.sqedit.model.params.GmailSignInParam;
import com.teldabex.sqedit.model.params.SkipLoginParam;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.teldabex.sqedit.model.response.SignUpResponse;
import com.teldabex.sqedit.model.response.SkipLoginResponse;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import io.reactivex.disposables.CompositeDisposable;

import signup.SignUpPresenterImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView, LoginRouter> implements LoginPresenter {

  /**
   * Holds every sign-in subscription; disposing it in onDestroy cancels outstanding requests
   * before their handlers can reach the view.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  private PageTracker session;
  private SchedulerProvider schedulers;
  private ApiService api;
  /**
   * True from the start of a sign-in until its result or error handler runs; lets a view that
   * attaches during a request show the loading state.
   */
  private boolean signingIn;

  public LoginPresenterImpl(SchedulerProvider schedulers, PageTracker session,
                            ApiService api) {
    this.schedulers = schedulers;
    this.session = session;
    this.api = api;
  }

  /**
   * Stores the email from the Facebook profile. A JSONException from the lookup is printed and ignored,
   * leaving the stored email unchanged.
   */
  private void onFacebookProfile(JSONObject profile, GraphResponse graphResponse) {
    // A null profile is skipped without touching the session.
    if (profile != null) {
      try {
        String email = profile.getString("email");
        // Emails of one character or fewer are ignored, so an empty value never overwrites the
        // stored email or account email.
        if (email.length() > 1) {
          session.setEmail(email);
          session.setAccountEmail(email);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Success needs a non-empty response whose message is not "invalid". isNewUser then chooses the
   * sign-up path, which marks the session unregistered and opens the onboarding profile, or the
   * login path, which marks it registered and shows an empty post list. Any other response goes to
   * CrashReporter and analytics with the parameters and the server description, and the view shows
   * a no-connection error.
   */
  private void onFacebookSignInResult(FaceBookSignInParam signInParam, SignUpResponse response) throws Exception {
    signingIn = false;
    // The view may have been detached while the request ran, so each view call is guarded by a
    // null check.
    if (getView() != null) {
      getView().showLoading(false);
    }
    if (!response.isEmpty() && !response.getMessage().equals("invalid")) {
      if (response.isNewUser()) {
        // register new user
        EventTracker.logSignUp("Facebook", true);
        signingIn = false;
        session.setRegistered(false);
        if (getView() != null) {
          getView().openNewUserProfile(true);
        }
      } else {
        // login successful
        EventTracker.logLogin("Facebook", true);
        session.setRegistered(true);
        if (getView() != null) {
          getView().showPosts(new ArrayList<Post>());
        }
      }
    } else {
      // login failed
      final String errorMessage = new StringBuilder("Facebook sign up/in failed")
          .append(" with FB params=").append(signInParam).append(", server response=")
          .append(response.getDescription())
          .toString();
      CrashReporter.logMessage(SignUpPresenterImpl.class.getSimpleName() + " -- " + errorMessage);
      CrashReporter.logException(new Throwable(errorMessage));
      EventTracker.logLoginResult("Facebook", false, response.getDescription());
      if (getView() != null) {
        getView().showNoConnectionError();
      }
    }
  }

  /**
   * ErrorHandler turns the throwable into a ResponseBean, and its description feeds both the
   * analytics event and the toast; the raw throwable still goes to CrashReporter together with the
   * Facebook parameters.
   */
  private void onFacebookSignInError(FaceBookSignInParam signInParam, Throwable throwable) throws Exception {
    ResponseBean errorResponse = ErrorHandler.parse(throwable);
    EventTracker.logLoginResult("Facebook", false, errorResponse.getDescription());
    signingIn = false;
    if (getView() != null) {
      getView().showLoading(false);
      getView().showToast(errorResponse.getDescription());
    }
    throwable.printStackTrace();
    CrashReporter.logMessage(SignUpPresenterImpl.class.getSimpleName() +
        "-- Facebook sign up/in failed with FB params=" + signInParam);
    CrashReporter.logException(throwable);
  }

  /**
   * Same decision as the Facebook result handler, with "Gmail" as the provider label in analytics
   * and crash messages.
   */
  private void onGmailSignInResult(GmailSignInParam signInParam, SignUpResponse response) throws Exception {
    signingIn = false;
    if (getView() != null) {
      getView().showLoading(false);
    }
    if (!response.isEmpty() && !response.getMessage().equals("invalid")) {
      if (response.isNewUser()) {
        // register new user
        EventTracker.logSignUp("Gmail", true);
        signingIn = false;
        session.setRegistered(false);
        if (getView() != null) {
          getView().openNewUserProfile(true);
        }
      } else {
        // login successful
        EventTracker.logLogin("Gmail", true);
        session.setRegistered(true);
        if (getView() != null) {
          getView().showPosts(new ArrayList<Post>());
        }
      }
    } else {
      // login failed
      final String errorMessage = new StringBuilder("Gmail sign up/in failed")
          .append(" with Gmail params=").append(signInParam).append(", server response=")
          .append(response.getDescription())
          .toString();
      CrashReporter.logMessage(SignUpPresenterImpl.class.getSimpleName() + " -- " + errorMessage);
      CrashReporter.logException(new Throwable(errorMessage));
      EventTracker.logLoginResult("Gmail", false, response.getDescription());
      if (getView() != null) {
        getView().showNoConnectionError();
      }
    }
  }

  /**
   * Same steps as the Facebook error handler, labelled for Gmail.
   */
  private void onGmailSignInError(GmailSignInParam signInParam, Throwable throwable) throws Exception {
    ResponseBean errorResponse = ErrorHandler.parse(throwable);
    EventTracker.logLoginResult("Gmail", false, errorResponse.getDescription());
    signingIn = false;
    if (getView() != null) {
      getView().showLoading(false);
      getView().showToast(errorResponse.getDescription());
    }
    throwable.printStackTrace();
    CrashReporter.logMessage(SignUpPresenterImpl.class.getSimpleName() +
        "-- Gmail sign up/in failed with gmail params=" + signInParam);
    CrashReporter.logException(throwable);
  }

  /**
   * Three outcomes: an empty response shows a no-connection error and logs no analytics event; the
   * message "invalid" logs a failed guest sign-up and shows the server description as a toast;
   * anything else counts as a new guest, who is marked unregistered and sent to the onboarding
   * profile.
   */
  private void onGuestSignInResult(SkipLoginResponse response) throws Exception {
    signingIn = false;
    if (getView() != null) {
      getView().showLoading(false);
    }
    if (response.isEmpty()) {
      if (getView() != null) {
        getView().showNoConnectionError();
      }
    } else if (response.getMessage().equals("invalid")) {
      EventTracker.logSignUpResult("Guest", false, response.getDescription());
      if (getView() != null) {
        getView().showToast(response.getDescription());
      }
    } else {
      // register new user
      EventTracker.logSignUp("Guest", true);
      signingIn = false;
      session.setRegistered(false);
      if (getView() != null) {
        getView().openNewUserProfile(true);
      }
    }
  }

  /**
   * Guest failures are logged as sign-up results rather than login results, and they are not sent
   * to CrashReporter.
   */
  private void onGuestSignInError(Throwable throwable) throws Exception {
    throwable.printStackTrace();
    ResponseBean errorResponse = ErrorHandler.parse(throwable);
    EventTracker.logSignUpResult("Guest", false, errorResponse.getDescription());
    signingIn = false;
    if (getView() != null) {
      getView().showLoading(false);
      getView().showToast(errorResponse.getDescription());
    }
  }

  @Override
  public void signInWithGoogle(String idToken, String authCode) {
    signingIn = true;
    if (getView() != null) {
      getView().showLoading(true);
    }
    Logger2.log("SignIn", "sign in callback");
    GmailSignInParam gmailSignInParam = new GmailSignInParam(idToken,
        authCode, session.getPushToken());
    // subscribeOn moves the network call onto the io scheduler, and observeOn delivers the result
    // to the main thread, where the handlers can touch the view.
    disposables.add(api.signInWithGmail(gmailSignInParam)
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.mainThread())
        .subscribe(response -> onGmailSignInResult(gmailSignInParam, response),
            throwable -> onGmailSignInError(gmailSignInParam, throwable))
    );
  }

  @Override
  public void signInAsGuest() {
    final SkipLoginParam skipLoginParam = new SkipLoginParam();
    skipLoginParam.setPushToken(session.getPushToken());
    signingIn = true;
    disposables.add(api.skipLogin(skipLoginParam)
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.mainThread())
        .subscribe(response -> onGuestSignInResult(response),
            throwable -> onGuestSignInError(throwable))
    );
  }

  @Override
  public void signInWithFacebook(LoginResult loginResult) {
    signingIn = true;
    if (getView() != null) {
      getView().showLoading(true);
    }
    // get graph profile data
    GraphRequest request = GraphRequest.newMeRequest(
        loginResult.getAccessToken(),
        (object, response) -> onFacebookProfile(object, response)
    );
    Bundle parameters = new Bundle();
    parameters.putString("fields", "email");
    request.setParameters(parameters);
    request.executeAsync();
    // Built from the access token's user id and token string, plus the push token.
    final FaceBookSignInParam faceBookSignInParam = new FaceBookSignInParam(
        loginResult.getAccessToken().getUserId(),
        loginResult.getAccessToken().getToken(), session.getPushToken());
    disposables.add(api.signInWithFacebook(faceBookSignInParam)
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.mainThread())
        .subscribe(response -> onFacebookSignInResult(faceBookSignInParam, response),
            throwable -> onFacebookSignInError(faceBookSignInParam, throwable))
    );
  }

  @Override
  public void onDestroy() {
    // The base class's teardown runs first; the disposables are then disposed, which drops any
    // handler still pending.
    super.onDestroy();
    if (disposables != null) {
      disposables.dispose();
    }
  }

  @Override
  protected void onViewAttached(LoginRouter viewState) {
    if (signingIn) {
      getView().showLoading(true);
    }
  }

}
