/*
 * Bundles every rule FormValidator reads for one field, each starting with its defaults.
 */
package form.rules;

public class RuleSet {

	InputSpec spec = new InputSpec();
	RequiredRule required = new RequiredRule();
	MaxLengthRule maxLength = new MaxLengthRule();
	MinLengthRule minLength = new MinLengthRule();
	Config config = new Config();
	OptionalRule optional = new OptionalRule();

	/**
	 * Only the required rule is passed in; the other package-private fields keep their defaults
	 * unless set from within this package.
	 */
	public RuleSet(RequiredRule required){
		this.required = required;
	}

}
