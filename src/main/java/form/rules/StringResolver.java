package form.rules;

import android.content.Context;

/**
 * The messages FormValidator shows, by the index its rules carry: 1 confirmation mismatch
 * (OptionalRule), 2 minLength (text longer than it), 3 maxLength (text shorter than it), 4 required,
 * 5 e-mail (InputSpec). 2 and 3 hold a %d for the length. An unknown index gives "".
 */
class StringResolver {

	String getString(Context context, int index) {
		switch (index) {
			case 1: return "The passwords do not match.";
			case 2: return "Use at most %d characters.";
			case 3: return "Use at least %d characters.";
			case 4: return "This field is required.";
			case 5: return "Enter a valid e-mail address.";
			default: return "";
		}
	}
}
