/*
 * View side of post detail; showResult carries a success flag and the post, which may be null.
 */
package app.post4;

import app.dialog.MvpView;
import com.teldabex.sqedit.model.bean.Post;

public interface PostDetailView extends MvpView {
    void showResult(boolean success, Post post);
}
