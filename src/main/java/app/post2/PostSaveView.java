/*
 * Callbacks that PostSavePresenterImpl uses to report an upload result with the updated post and
 * to list drafts as post types.
 */
package app.post2;

import com.teldabex.sqedit.model.bean.Post;

import app.ui3.Draft;

import app.dialog.MvpView;

import java.util.List;

public interface PostSaveView extends MvpView {
    void showSaveResult(boolean success, String message, Post post);

    void showPostTypes(List<Draft> types);
}
