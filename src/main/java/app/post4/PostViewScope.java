/*
 * Empty view-state marker that ties the post screen presenter to its view.
 */
package app.post4;

import app.presenter.Presenter;

public interface PostViewScope extends Presenter.ViewState {
}
