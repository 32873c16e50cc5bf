/*
 * View told through showSaved whether a group save succeeded.
 */
package app.group2;

import app.dialog.MvpView;

public interface SaveGroupView extends MvpView {
  void showSaved(boolean saved);
}
