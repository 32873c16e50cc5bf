/*
 * View contract for the add-email screen, adding a success callback to MvpView.
 */
package addemail;

import app.dialog.MvpView;

public interface AddEmailScreen extends MvpView {
    void showSuccess(Boolean success);
}
