package com.teldabex.sqedit.ui.verifymainemail.fragments.addmainemail;

import android.content.Context;

import app.dialog.BaseFragment;
import dagger.Lazy;
import email3.AddEmailPresenter;

import javax.inject.Inject;

/**
 * Main-email entry step. Only its DI wiring is here; the email-accounts job (J20) gives it its
 * behaviour.
 */
public class AddMainEmailFragment extends BaseFragment {

    @Inject
    Context context;

    @Inject
    Lazy<AddEmailPresenter> addMainEmailPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectAddMainEmailFragment(this);
    }
}
