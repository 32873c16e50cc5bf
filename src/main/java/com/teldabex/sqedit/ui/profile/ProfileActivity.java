package com.teldabex.sqedit.ui.profile;

import android.content.Context;
import android.os.Bundle;

import app.account.AccountPresenter;
import app.dialog.BaseActivity;
import app.settings.PageTracker;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Profile screen, opened from the drawer. Only its DI wiring is here; the profile and account job
 * (J21) gives it its behaviour.
 */
public class ProfileActivity extends BaseActivity {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<AccountPresenter> profilePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectProfileActivity(this);
    }
}
