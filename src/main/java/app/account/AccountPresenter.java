/*
 * Declares the account actions a presenter for AccountView must offer. Only loadEmails returns its
 * Disposable, so the caller decides where the subscription is kept; every other action returns
 * nothing.
 */
package app.account;

import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Email;

import app.presenter.Presenter;

import com.facebook.AccessToken;

import java.util.List;

import io.reactivex.disposables.Disposable;

public interface AccountPresenter extends Presenter<AccountView, AccountViewState> {

    void linkFacebook(AccessToken accessToken, String facebookId);

    void sendPostNow(int id, int position);

    void toggleSetting(int position);

    void changeName(String newName);

    void uploadAttachment(Attach editedText);

    void deleteAccount();

    Disposable loadEmails();

    void deleteEmails(List<Email> emails);

    void logout();
}
