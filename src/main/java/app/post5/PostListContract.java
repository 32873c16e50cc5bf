/*
 * Presenter contract for the post list: load stored posts and submit one post.
 */
package app.post5;

import com.teldabex.sqedit.model.bean.Post;

import app.presenter.Presenter;

public interface PostListContract extends Presenter<PostListView, PostListComponent> {

	void loadPosts();

	void submitPost(Post post);
}
