/*
 * One validation result for a field: its view, its error view, and a message that is empty when
 * the field passed or is hidden.
 */
package form.rules;

import android.view.View;

public class FieldError {

	public View view;
	public View errorView;
	public String message;

	public FieldError(View view, View errorView, String message) {
		this.view = view;
		this.errorView = errorView;
		this.message = message;
	}

}
