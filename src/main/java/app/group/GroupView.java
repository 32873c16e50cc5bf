/*
 * Callbacks that GroupPresenterImpl invokes on the main thread. Loading, toasts and connection
 * errors come through MvpView.
 */
package app.group;

import com.teldabex.sqedit.model.bean.Contact;

import app.dialog.MvpView;

import java.util.List;

public interface GroupView extends MvpView {
    void showGroupValid(boolean valid);

    void showGroupNames(List<String> list);

    void showContacts(List<Contact> contacts);

    void clearContacts();
}
