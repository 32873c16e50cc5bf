/*
 * Holds a length limit, zero meaning unchecked, and the message index formatted with it.
 */
package form.rules;

public class MinLengthRule {

	int minLength = 0;
	int minMessage = 2;

}
