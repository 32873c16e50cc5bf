/*
 * Single callback reporting whether a post loaded. The post is null on failure.
 */
package app.post2;

import com.teldabex.sqedit.model.bean.Post;

import app.dialog.MvpView;

public interface PostLoadView extends MvpView {

    void showPostLoaded(boolean success, Post post);
}
