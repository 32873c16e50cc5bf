/*
 * Presenter contract for uploading posts, singly or as a list, and loading saved drafts.
 */
package app.posts2;

import app.presenter.Presenter;
import com.teldabex.sqedit.model.bean.Post;

import java.util.List;

public interface PostSubmitPresenter extends
        Presenter<PostSubmitView, PostSubmitComponent> {

    void submitPosts(List<Post> posts);
    void savePost(Post post);
    void loadPosts();

}
