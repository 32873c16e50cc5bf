package com.teldabex.sqedit.ui.addemails.fragments.addemail;

import android.content.Context;

import app.dialog.BaseFragment;
import app.email.AddEmailContract;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Add-an-email step. Only its DI wiring is here; the email-accounts job (J20) gives it its
 * behaviour.
 */
public class AddEmailFragment extends BaseFragment {

    @Inject
    Context context;

    @Inject
    Lazy<AddEmailContract> addEmailContract;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectAddEmailFragment(this);
    }
}
