/*
 * View-state type for the post fetch presenter. It adds no members.
 */
package app.posts2;

import app.presenter.Presenter;

public interface PostFetchComponent extends
        Presenter.ViewState {
}
