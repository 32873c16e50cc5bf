/*
 * Declares the screen callbacks SignUpPresenterImpl uses for email errors, the availability
 * result, form errors and the verify prompt.
 */
package signup;

import app.dialog.MvpView;

public interface SignUpView extends MvpView {
    void showEmailError();

    void onEmailAvailabilityChecked();

    void showFormError();
    void showVerifyEmail(String email);
}
