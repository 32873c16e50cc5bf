/*
 * View contract for the post screen, with callbacks for contact names, contacts, draft templates
 * and the result of submitting a post with the server's message.
 */
package app.post4;

import app.dialog.MvpView;
import app.ui3.Draft;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;

import java.util.List;

public interface PostListView extends MvpView {
    void showContactNames(List<String> tokens);
    void showSubmitResult(boolean result, String message, Post bean);
    void showTemplates(List<Draft> drafts);
    void showContacts(List<Contact> contacts);
}
