package email3;

import app.dialog.MvpView;

/**
 * View interface for AddEmailPresenter for adding emails accounts
 */
public interface AddEmailView extends MvpView {

    /**
     * AddEmailPresenterImpl passes the response's email id here, then the address.
     */
    void onEmailAdded(int numLinkedEmailsLeft, String email);
}
