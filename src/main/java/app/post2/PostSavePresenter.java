/*
 * Presenter contract for uploading a post and loading the list of post types.
 */
package app.post2;

import app.presenter.Presenter;

import com.teldabex.sqedit.model.bean.Post;

public interface PostSavePresenter extends Presenter<PostSaveView, PostSaveRouter> {
    void savePost(Post post);

    void loadPostTypes();
}
