/*
 * Presenter contract for PostsListView: three loaders, plus savePost, which uploads a Post.
 */
package app.postlist;

import com.teldabex.sqedit.model.bean.Post;

import app.presenter.Presenter;

public interface PostsListPresenter extends Presenter<PostsListView, PostsListEvents> {

    void loadNames();

    void savePost(Post postBean);

    void loadEmails();

    void loadSuggestions();

}
