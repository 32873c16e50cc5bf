/*
 * MVP view receiving the load outcome as a boolean flag plus the post, which is null on failure.
 */
package app.postlist;

import com.teldabex.sqedit.model.bean.Post;

import app.dialog.MvpView;

public interface PostByIdView extends MvpView {
    void showPostLoaded(boolean isSavedInRoom, Post postBean);
}
