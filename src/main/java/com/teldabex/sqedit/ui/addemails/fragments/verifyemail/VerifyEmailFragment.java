package com.teldabex.sqedit.ui.addemails.fragments.verifyemail;

import android.content.Context;

import app.dialog.BaseFragment;
import dagger.Lazy;
import email3.AddEmailPresenter;

import javax.inject.Inject;

/**
 * Verification-code step for an added email. Only its DI wiring is here; the email-accounts job
 * (J20) gives it its behaviour.
 */
public class VerifyEmailFragment extends BaseFragment {

    @Inject
    Context context;

    @Inject
    Lazy<AddEmailPresenter> verifyEmailPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectVerifyEmailFragment(this);
    }
}
