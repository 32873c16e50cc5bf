package com.teldabex.sqedit.ui.addemails;

import android.os.Bundle;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.addemails.fragments.addemail.AddEmailFragment;
import com.teldabex.sqedit.ui.addemails.fragments.emaillist.EmailListFragment;
import com.teldabex.sqedit.ui.addemails.fragments.verifyemail.VerifyEmailFragment;
import com.teldabex.sqedit.ui.verifymainemail.VerifyMainEmailActivity;
import com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail.VerifyMainEmailFragment;

import app.dialog.BaseActivity;
import app.settings.PageTracker;
import dagger.Lazy;
import ui.presenter.PresenterView;

import javax.inject.Inject;

/**
 * The user's e-mail accounts: the list, then adding one and verifying it with the code the
 * backend mails, then the list again.
 */
public class AddEmailActivity extends BaseActivity implements VerifyMainEmailFragment.Steps {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Lazy<PresenterView> presenterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectAddEmailActivity(this);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) showList();
    }

    public void showList() {
        VerifyMainEmailActivity.show(this, new EmailListFragment());
    }

    public void showAddEmail() {
        VerifyMainEmailActivity.show(this, new AddEmailFragment());
    }

    @Override
    public void showVerifyStep(int emailId, String email) {
        VerifyMainEmailActivity.show(this, VerifyMainEmailActivity.withArgs(new VerifyEmailFragment(), emailId, email));
    }

    @Override
    public void onEmailVerified() {
        showList();
    }
}
