/*
 * Holds four integer layout resource identifiers under positional names.
 */
package app.res;

public final class LayoutIds {
  public static final int first = 2131558507;

  public static final int second = 2131558508;

  public static final int third = 2131558509;

  public static final int fourth = 2131558510;
}
