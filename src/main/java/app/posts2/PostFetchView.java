/*
 * View contract that receives a fetched post, or false with null on failure.
 */
package app.posts2;

import app.dialog.MvpView;
import com.teldabex.sqedit.model.bean.Post;

public interface PostFetchView extends MvpView {

    void showPost(boolean success, Post post);

}
