/*
 * Holds a level setting, LOW by default, and a count starting at zero.
 */
package form.rules;

public class Config {

	public enum Level {LOW, MEDIUM, HIGH}

	Level level = Level.LOW;
	int count = 0;

}
