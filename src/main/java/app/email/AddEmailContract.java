/*
 * Presenter for AddEmailView whose one action adds an e-mail address.
 */
package app.email;

import app.presenter.Presenter;

public interface AddEmailContract extends Presenter<AddEmailView,AddEmailEvents> {

	void addEmail(String email);
}
