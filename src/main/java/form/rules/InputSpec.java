/*
 * Sets a field's input kind, TEXT by default, and the message index used for an invalid email.
 */
package form.rules;

public class InputSpec {

	enum InputKind {TEXT, EMAIL, PASSWORD}

	InputKind kind = InputKind.TEXT;
	int index = 5;

}
