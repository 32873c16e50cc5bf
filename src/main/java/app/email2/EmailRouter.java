package app.email2;

import app.dialog.MvpView;

/**
 * Defines the actions which the presenter can initiate on the View.
 */
public interface EmailRouter extends MvpView {

}
