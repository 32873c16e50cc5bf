/*
 * Says whether a field must be non-empty, true by default, and the index of its required message.
 */
package form.rules;

public class RequiredRule {

	boolean required = true;
	int requiredMessage = 4;

}
