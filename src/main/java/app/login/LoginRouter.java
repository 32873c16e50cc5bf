package app.login;

import app.presenter.Presenter;

/**
 * Router for login screen.
 */

public interface LoginRouter extends Presenter.ViewState {

}
