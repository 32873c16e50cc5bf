package com.teldabex.sqedit.ui.home.fragments;

import com.teldabex.sqedit.model.bean.Email;

import java.util.List;

import app.dialog.MvpView;

/**
 * What DrawerPresenter asks of the navigation drawer.
 */
public interface DrawerView extends MvpView {
    /** Shows the email accounts in the switcher, with the default one selected. */
    void showEmailAccounts(List<Email> emails);

    /** Marks the account at this position of the shown list as the selected one. */
    void selectEmail(int position);

    /** Leaves for the sign-in screen once signed out. */
    void navigateToSignIn();
}
