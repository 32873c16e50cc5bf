/*
 * Presenter contract for fetching one post by its id.
 */
package app.post2;

import app.presenter.Presenter;

public interface PostLoadPresenter extends Presenter<PostLoadView, PostLoadRouter> {

    void loadPost(int postId);
}
