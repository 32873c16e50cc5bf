/*
 * Presenter operations for the broadcast screen: submitting lists of posts for adding or removing.
 */
package app.broadcast.mvp;

import com.teldabex.sqedit.model.bean.Post;

import app.presenter.Presenter;

import java.util.List;

public interface BroadcastPresenterContract extends Presenter<BroadcastMvpView, BroadcastPresenterCallback> {

    void removePosts(List<Post> posts);

    void addPosts(List<Post> posts);

}
