package app.email2;

import mvp.MvpView;

/**
 * Defines the actions which the presenter can initiate on the View.
 */
public interface EmailRouter extends MvpView {

}
