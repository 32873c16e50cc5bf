/*
 * View callback for a single post load, with a null post on failure.
 */
package app.post5;

import com.teldabex.sqedit.model.bean.Post;

import app.dialog.MvpView;

public interface PostLoadView extends MvpView {

	void onPostLoaded(boolean success, Post post);
}
