/*
 * Marks the confirmation field compared with the password; disabled by default, with the index of
 * its mismatch message.
 */
package form.rules;

public class OptionalRule {

	boolean enabled = false;
	int index = 1;

}
