/*
 * Presenter contract for the email screen, adding the send action.
 */
package app.email2;

import app.presenter.Presenter;

public interface EmailView extends
        Presenter<EmailRouter, EmailLifecycle> {

    void sendEmail(String email);

}
