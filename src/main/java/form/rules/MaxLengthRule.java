/*
 * Holds a length limit, zero meaning unchecked, and the message index formatted with it.
 */
package form.rules;

public class MaxLengthRule {

	int maxLength = 0;
	int maxMessage = 3;

}
