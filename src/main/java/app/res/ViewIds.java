/*
 * Holds a single integer view identifier constant.
 */
package app.res;

public final class ViewIds {
  public static final int id = 2131230950;
}
