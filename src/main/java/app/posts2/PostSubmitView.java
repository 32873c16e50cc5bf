/*
 * View callbacks for a bulk submit result, a single saved post and the loaded draft list.
 */
package app.posts2;

import app.dialog.MvpView;
import app.ui3.Draft;
import com.teldabex.sqedit.model.bean.Post;

import java.util.List;

public interface PostSubmitView extends MvpView {

    void onPostsSubmitted(boolean success, String message, List<Post> posts);
    void onPostSaved(boolean success, String message, Post post);
    void showDrafts(List<Draft> drafts);

}
