/*
 * Defines the email sign-in presenter: it starts a sign-in and stores the remember-me choice.
 */
package signin;

import app.presenter.Presenter;

public interface SignInPresenter extends Presenter<SignInView, SignInPresenterState> {
    void signIn(String email, String password);

    void setRememberMe(boolean checked);
}
