/*
 * View callbacks for the post list: the converted drafts after loading, and the outcome of a
 * submitted post.
 */
package app.post5;

import com.teldabex.sqedit.model.bean.Post;

import app.dialog.MvpView;
import app.ui3.Draft;

import java.util.List;

public interface PostListView extends MvpView {

	void onPostsLoaded(List<Draft> posts);

	void onPostSubmitted(boolean success, String description, Post post);
}
