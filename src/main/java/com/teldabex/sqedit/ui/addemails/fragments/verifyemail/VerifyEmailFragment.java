package com.teldabex.sqedit.ui.addemails.fragments.verifyemail;

import android.content.Context;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail.VerifyMainEmailFragment;

import dagger.Lazy;
import email3.AddEmailPresenter;
import email3.AddEmailView;

import javax.inject.Inject;

/**
 * Verification-code step for an added email: the code step of the main e-mail, whose code is
 * sent again through its own presenter.
 */
public class VerifyEmailFragment extends VerifyMainEmailFragment implements AddEmailView {

    @Inject
    Context context;

    @Inject
    Lazy<AddEmailPresenter> verifyEmailPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectVerifyEmailFragment(this);
    }

    @Override
    protected void resendCode(String email) {
        verifyEmailPresenter.get().attachView(this, null);
        verifyEmailPresenter.get().addEmail(email);
    }

    @Override
    public void onEmailAdded(int emailId, String email) {
        showToast(R.string.verif_generation_success_note);
    }

    @Override
    public void onDestroy() {
        verifyEmailPresenter.get().onDestroy();
        super.onDestroy();
    }
}
