package com.teldabex.sqedit.ui.registration;

import android.os.Bundle;

import app.db.LocalDataSource;
import app.dialog.BaseActivity;
import app.presenters.PresenterContract;
import app.settings.PageTracker;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Host of the sign-up steps (sign up, add services). Only its DI wiring is here; the sign-
 * in/sign-up job (J19) gives it its behaviour.
 */
public class SignUpActivity extends BaseActivity {

    @Inject
    Lazy<PresenterContract> presenterContract;

    @Inject
    PageTracker databaseComponent;

    @Inject
    LocalDataSource accountComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectSignUpActivity(this);
    }
}
