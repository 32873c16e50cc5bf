/*
 * Screen callbacks that AccountPresenterImpl calls from its response handlers, added to MvpView's
 * loading, toast and error methods.
 */
package app.account;

import com.teldabex.sqedit.model.bean.Email;

import app.dialog.MvpView;

import java.util.List;

public interface AccountView extends MvpView {

    void showEmails(List<Email> emails);

    void setSwitchState(int id, Boolean state);

    void showName(String newName);

    void onLogoutSuccess();

    void showItemDeleted(int position);

    void showMessage(String username);
}
