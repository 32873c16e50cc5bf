/*
 * Subclass of AutoForwardFragment that only adds a factory setting an empty arguments Bundle.
 */
package app.email.ui;

import android.os.Bundle;

import contacts.autoforward.AutoForwardFragment;

public class EmailFragment extends AutoForwardFragment{


	public static EmailFragment newInstance() {
		Bundle args = new Bundle();
		EmailFragment fragment = new EmailFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
