package com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail;

import android.content.Context;

import addemail.AddEmailView;
import app.dialog.BaseFragment;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Main-email verification-code step. Only its DI wiring is here; the email-accounts job (J20)
 * gives it its behaviour.
 */
public class VerifyMainEmailFragment extends BaseFragment {

    @Inject
    Context context;

    @Inject
    Lazy<AddEmailView> verifyMainEmailView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectVerifyMainEmailFragment(this);
    }
}
