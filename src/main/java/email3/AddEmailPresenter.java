package email3;

import app.presenter.Presenter;

/**
 * A presenter for adding emails accounts
 */
public interface AddEmailPresenter extends Presenter<AddEmailView,AddEmailNavigator> {

    /**
     * Starts adding the given address; results arrive through the bound view.
     */
    void addEmail(String email);
}
