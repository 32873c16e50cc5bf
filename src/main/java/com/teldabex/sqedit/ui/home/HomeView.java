package com.teldabex.sqedit.ui.home;

import com.teldabex.sqedit.libs.design.ProgressView;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.Post;

import java.util.List;
import java.util.Map;

import app.dialog.MvpView;

/**
 * What HomePresenter asks of the home screen.
 */
public interface HomeView extends MvpView {
    /** Shows posts from the server, grouped by status like PostGrouper groups them. */
    void updatePosts(Map<String, List<Post>> posts);

    /** Pages are disabled while a reload from the server runs. */
    void setPagesEnabled(boolean pagesEnabled);

    /** The user's email accounts, checked before the email form opens. */
    void onEmailsReceived(List<Email> emails);

    /** Opens a schedule form: 2 email, 3 SMS, 4 WhatsApp, 5 phone call, 6 WhatsApp Business. */
    void openScheduleForm(int entrypoint);

    /** The server no longer accepts the session: sign out here and go to sign-in. */
    void onSignOutRequested();

    ProgressView getProgressView();
}
