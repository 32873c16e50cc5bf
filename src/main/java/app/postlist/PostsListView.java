/*
 * MVP view for the posts list: name strings, draft groups, email accounts, the save outcome with
 * the server's description, and a readiness hook called on attach.
 */
package app.postlist;

import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.Post;

import app.dialog.MvpView;
import app.ui3.Draft;

import java.util.List;

public interface PostsListView extends MvpView {
    void showNames(List<String> names);

    void showEmailGroups(List<Draft> emails);

    void showEmails(List<Email> accounts);

    void showPostSaved(boolean isSavedInRoom, String responseMessage, Post postBean);

    void onViewReady();
}
