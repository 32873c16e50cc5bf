package com.teldabex.sqedit.ui.forgetpassword;

import android.content.Context;
import android.os.Bundle;

import app.dialog.BaseActivity;
import app.email2.EmailView;
import app.settings.PageTracker;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Password-reset screen. Only its DI wiring is here; the sign-in/sign-up job (J19) gives it its
 * behaviour.
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<EmailView> emailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectForgetPasswordActivity(this);
    }
}
