/*
 * Holds two integer string resource identifiers under positional names.
 */
package app.res;

public final class StringResIds {
  public static final int first = 2132018499;

  public static final int second = 2132018500;
}
