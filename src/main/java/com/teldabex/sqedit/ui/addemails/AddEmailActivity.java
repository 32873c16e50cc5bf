package com.teldabex.sqedit.ui.addemails;

import android.os.Bundle;

import app.dialog.BaseActivity;
import app.settings.PageTracker;
import dagger.Lazy;
import ui.presenter.PresenterView;

import javax.inject.Inject;

/**
 * Host of the extra-email screens (add, list, verify). Only its DI wiring is here; the email-
 * accounts job (J20) gives it its behaviour.
 */
public class AddEmailActivity extends BaseActivity {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Lazy<PresenterView> presenterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectAddEmailActivity(this);
    }
}
