package com.teldabex.sqedit.ui.registration.signup;

import android.content.Context;

import app.dialog.BaseFragment;
import app.settings.PageTracker;
import dagger.Lazy;
import signup.SignUpPresenter;

import javax.inject.Inject;

/**
 * Sign-up form. Only its DI wiring is here; the sign-in/sign-up job (J19) gives it its behaviour.
 */
public class SignUpFragment extends BaseFragment {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<SignUpPresenter> signUpPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectSignUpFragment(this);
    }
}
