/*
 * Presenter contract for the post screen: load contacts, templates and posts, and submit a post.
 */
package app.post4;

import app.presenter.Presenter;
import com.teldabex.sqedit.model.bean.Post;

public interface PostView extends Presenter<PostListView, PostViewScope> {
    void loadContacts();
    void submitPost(Post post);
    void loadTemplates();
    void loadPosts();
}
