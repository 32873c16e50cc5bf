/*
 * Contract for the login screen presenter, offering Google, Facebook and guest sign-in and bound
 * to LoginView and LoginRouter.
 */
package app.login;

import app.presenter.Presenter;

import com.facebook.login.LoginResult;

/**
 * Presenter for login screen.
 */

public interface LoginPresenter extends Presenter<LoginView, LoginRouter> {

  void signInWithGoogle(String token, String email);

  void signInAsGuest();

  void signInWithFacebook(LoginResult loginResult);

}
