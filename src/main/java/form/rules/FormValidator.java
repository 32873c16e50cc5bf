/*
 * Checks a list of field bindings against their rules and reports the results through a listener.
 * create stores the context, setListener registers the callback, and validate walks the bindings
 * in order, reading EditText text and picking at most one failing rule per field. A confirmation
 * field and the password field are remembered during the loop and compared after it. Message
 * strings come from StringResolver using the int indexes held in the rules.
 */
package form.rules;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FormValidator {

	private Context context;
	private StringResolver resolver;
	private ValidationListener listener;

	private FormValidator() {}
	
	private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
	
	public static boolean isValidEmail(String email) {
		// A null email makes matcher throw NullPointerException; inside validate that is caught by
		// the per-field catch.
		return EMAIL_PATTERN.matcher(email).matches();
	}

	/**
	 * The only way to build a validator, since the constructor is private; the resolver stays null
	 * until validate creates it.
	 */
	public static FormValidator create(Context context){
		FormValidator validator = new FormValidator();
		validator.context = context;
		return validator;
	}

	/**
	 * Returns this so calls chain, as in create(ctx).setListener(l).validate(bindings).
	 */
	public FormValidator setListener(ValidationListener listener) {
		this.listener = listener;
		return this;
	}

	public void validate(ArrayList<FieldBinding> formFieldBindings){
		if (resolver == null) {
			resolver = new StringResolver();
		}
		ArrayList<FieldError> formFieldErrors = new ArrayList<>();

		// These values carry across iterations: the last enabled confirmation field and the last
		// PASSWORD field seen win.
		String confirmText = null;
		View confirmTextView = null;
		String confirmPass = null;
		View confirmErrorView = null;
		int confirmPassIndexError = 0;
		boolean formInvalid = false;

		for(FieldBinding fieldBinding : formFieldBindings){

			RuleSet rules = fieldBinding.rules;
			View view = fieldBinding.view;
			View errorView = fieldBinding.errorView;

			// A field with no rules gets no FieldError entry at all.
			if (rules == null) continue;

			InputSpec spec = rules.spec;
			RequiredRule required = rules.required;
			MaxLengthRule maxLength = rules.maxLength;
			MinLengthRule minLength = rules.minLength;
			OptionalRule optional = rules.optional;

			try {

				String text = null;
				boolean visible = true;

				// Views that are not EditText keep text null and visible true, so they are checked
				// as empty.
				if (view instanceof EditText) {

					EditText editText = (EditText) view;
					text = editText.getText() == null ? null : editText.getText().toString();
					visible = editText.isShown();
				}

				// Remember the confirmation field; it is compared with the password after the loop
				if (optional.enabled){

					// Recorded before the visibility check, so a hidden confirmation field still
					// takes part in the password comparison.
					confirmText = text;
					confirmTextView = view;
					confirmPassIndexError = optional.index;
					confirmErrorView = errorView;
				}

				if (spec.kind == InputSpec.InputKind.PASSWORD){

					// Also taken before the visibility check, so a hidden password still counts.
					confirmPass = text;
				}

				// Hidden fields get an empty-message entry and skip every rule check.
				if (!visible){

					formFieldErrors.add(new FieldError(view, errorView, ""));
					continue;
				}

				// The first matching branch wins, in the order max, min, required, email. This one
				// fires when maxLength is set and the text is empty or shorter; with maxLength 8
				// and "abc" (3) it adds the max message formatted with 8.
				if (maxLength.maxLength > 0
						&& (TextUtils.isEmpty(text) || text.length() < maxLength.maxLength)) {

					// An empty field that is not required leaves the loop here with no FieldError
					// added.
					if (!required.required && TextUtils.isEmpty(text))
						continue;

					// The resolved template gets maxLength as its only format argument.
					String messageErrorText = String.format(resolver.getString(context, maxLength.maxMessage), maxLength.maxLength);

					formFieldErrors.add(new FieldError(view, errorView, messageErrorText));
					formInvalid = true;

				} else if (minLength.minLength > 0
						&& !TextUtils.isEmpty(text)
						&& text.length() > minLength.minLength) {

					if (!required.required && TextUtils.isEmpty(text))
						continue;

					// With minLength 4 and "hello" (5) this adds the min message formatted with 4.
					String messageErrorText = String.format(resolver.getString(context, minLength.minMessage), minLength.minLength);

					formFieldErrors.add(new FieldError(view, errorView, messageErrorText));
					formInvalid = true;

				} else if (required.required && TextUtils.isEmpty(text)) {

					// The required message is used as resolved, with no formatting.
					String messageErrorText = resolver.getString(context, required.requiredMessage);

					formFieldErrors.add(new FieldError(view, errorView, messageErrorText));
					formInvalid = true;

				} else if (spec.kind == InputSpec.InputKind.EMAIL
						&& !isValidEmail(text)) {

					// Empty text fails the pattern and reaches this check, so an empty optional
					// email is skipped with no entry.
					if (!required.required && TextUtils.isEmpty(text))
						continue;

					// spec.index serves as the message index for an invalid email.
					String messageErrorText = resolver.getString(context, spec.index);

					formFieldErrors.add(new FieldError(view, errorView, messageErrorText));
					formInvalid = true;

				} else
					formFieldErrors.add(new FieldError(view, errorView, ""));
			} catch (Exception e) {
				// A failure in one field is logged and the loop moves on, leaving that field with
				// no entry and formInvalid unchanged.
				e.printStackTrace();
			}
		}

		// The comparison runs only when the confirmation field has non-empty text.
		if (!TextUtils.isEmpty(confirmText) && confirmTextView != null){

			// An empty password or a mismatch, such as "abc" against "abd", adds another entry for
			// the confirmation view, which may already have one from the loop.
			if (TextUtils.isEmpty(confirmPass) || !confirmText.equals(confirmPass)){

				String erroText = resolver.getString(context, confirmPassIndexError);

				formFieldErrors.add(new FieldError(confirmTextView, confirmErrorView, erroText));
				formInvalid = true;
			}

			else {
				// A final copy is needed because the lambda below cannot capture confirmTextView,
				// which is reassigned in the loop.
				final View matchedView = confirmTextView;
				// An empty-message entry is added only when the loop gave the confirmation view
				// none, for example when it was skipped as empty and optional.
				if (formFieldErrors.stream().noneMatch(error -> textViewMatched(matchedView, error)))
					formFieldErrors.add(new FieldError(confirmTextView, confirmErrorView, ""));
			}
		}

		// With no listener set, the results are dropped.
		if (listener != null)
			listener.onValidated(formInvalid, formFieldErrors);
	}

	/**
	 * Compares by reference, so only the same View instance counts as a match.
	 */
	private static boolean textViewMatched(View confirmTextView, FieldError error) {
		return error.view == confirmTextView;
	}

	/**
	 * hasErrors is true when any rule failed; passing and hidden fields appear in errors with
	 * empty messages.
	 */
	public interface ValidationListener{ void onValidated(boolean hasErrors, List<FieldError> errors); }
}
