package com.teldabex.sqedit.ui.registration;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.registration.addservices.AddServicesFragment;
import com.teldabex.sqedit.ui.registration.signup.SignUpFragment;
import com.teldabex.sqedit.ui.verifymainemail.VerifyMainEmailActivity;

import app.db.LocalDataSource;
import app.dialog.BaseActivity;
import app.presenters.PresenterContract;
import app.settings.PageTracker;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Host of the sign-up steps: the form (SignUpFragment), then the services the new user picks
 * (AddServicesFragment), then the verification of the new account's e-mail.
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
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) show(new SignUpFragment());
    }

    /** The account exists: the user picks the services next. */
    public void showAddServices(String email) {
        Bundle args = new Bundle();
        args.putString("email", email);
        Fragment services = new AddServicesFragment();
        services.setArguments(args);
        show(services);
    }

    /** The services are picked: the new account's e-mail is verified next. */
    public void showVerifyEmail(String email) {
        startActivity(new Intent(this, VerifyMainEmailActivity.class).putExtra("email", email));
        finish();
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
    }
}
