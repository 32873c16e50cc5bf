/*
 * Empty view-state marker that ties the post detail presenter to its view.
 */
package app.post4;

import app.presenter.Presenter;

public interface PostDetailScope extends Presenter.ViewState {

}
