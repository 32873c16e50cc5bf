/*
 * View that is given the new account's id and address once adding succeeds.
 */
package app.email;

import app.dialog.MvpView;

public interface AddEmailView extends MvpView {

	void onEmailAdded(int id, String emailAddress);
}
