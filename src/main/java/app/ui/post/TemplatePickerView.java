/*
 * Declares the screen callbacks the template picker presenter drives: the save outcome with the
 * saved post, the converted template list, and contacts.
 */
package app.ui.post;

import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;

import java.util.List;

import app.dialog.MvpView;
import app.ui3.Draft;

/**
 * An view interface providing access to template picker.
 */
public interface TemplatePickerView extends MvpView {
    void showSaveResult(boolean result, String message, Post post);
    void showTemplates(List<Draft> templates);
    void showContacts(List<Contact> contacts);
}
