/*
 * View-state type for the post submit presenter. It adds no members.
 */
package app.posts2;

import app.presenter.Presenter;

public interface PostSubmitComponent extends
        Presenter.ViewState {
}
