/*
 * Presenter contract the add-email screen calls to request a code and add an email.
 */
package addemail;

import app.presenter.Presenter;

public interface AddEmailView extends Presenter<AddEmailScreen, AddEmailRouter> {
    void addEmail(String email, int forDistVersion, String userName);

    void sendVerificationCode(String email);
}
