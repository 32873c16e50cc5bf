/*
 * Presenter contract for the post detail screen, loading one post by integer id.
 */
package app.post4;

import app.presenter.Presenter;

public interface PostDetailPresenter extends Presenter<PostDetailView, PostDetailScope> {
    void loadPostById(int postId);
}
