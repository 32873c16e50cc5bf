/*
 * Presenter contract for loading one post by its id.
 */
package app.posts2;

import app.presenter.Presenter;

public interface PostFetchPresenter extends
        Presenter<PostFetchView, PostFetchComponent> {

    void fetchPost(int id);

}
