/*
 * Ties an input view and its error view to the RuleSet that FormValidator applies; null rules make
 * the validator skip the field.
 */
package form.rules;

import android.view.View;

public class FieldBinding {
	public View view;
	public View errorView;
	public RuleSet rules;

	public FieldBinding(View view, View errorView, RuleSet rules) {
		this.view = view;
		this.errorView = errorView;
		this.rules = rules;
	}
}
