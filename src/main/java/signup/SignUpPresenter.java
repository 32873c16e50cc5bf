/*
 * Defines the email sign-up presenter: it validates the form, checks email availability, submits
 * the sign-up and stores the remember-me choice.
 */
package signup;

import app.presenter.Presenter;

public interface SignUpPresenter extends Presenter<SignUpView, SignUpPresenterState> {
    void onValidate(String editable, String email, String password, String repeatedPassword);

    void setRememberMe(boolean checked);

    void signUp(String name, String email, String password, String repeatedPassword);

    /**
     * The implementation checks the address format before asking the server whether the address is
     * free.
     */
    void checkEmail(String s);
}
