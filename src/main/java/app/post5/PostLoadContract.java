/*
 * Presenter contract for fetching a single post by its id.
 */
package app.post5;

import app.presenter.Presenter;

public interface PostLoadContract extends Presenter<PostLoadView, PostLoadComponent> {

	void loadPost(int postId);
}
