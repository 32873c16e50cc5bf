package com.teldabex.sqedit.ui.verifymainemail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.verifymainemail.fragments.addmainemail.AddMainEmailFragment;
import com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail.VerifyMainEmailFragment;

import app.dialog.BaseActivity;
import app.orders.OrdersPresenter;
import app.settings.PageTracker;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Verification of the main e-mail; HomeActivity opens it for a result, sign-up and sign-in as a
 * step of their own, each with the extra "email". The address step asks the backend for a code,
 * the code step verifies it, and the screen closes with RESULT_OK; after sign-up or sign-in the
 * home screen follows, as a verified sign-in opens it.
 */
public class VerifyMainEmailActivity extends BaseActivity implements VerifyMainEmailFragment.Steps {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<OrdersPresenter> ordersPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectVerifyMainEmailActivity(this);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            show(this, withArgs(new AddMainEmailFragment(), 0, getIntent().getStringExtra("email")));
        }
    }

    @Override
    public void showVerifyStep(int emailId, String email) {
        show(this, withArgs(new VerifyMainEmailFragment(), emailId, email));
    }

    @Override
    public void onEmailVerified() {
        setResult(RESULT_OK);
        if (getCallingActivity() == null) {
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }

    public static Fragment withArgs(Fragment fragment, int emailId, String email) {
        Bundle args = new Bundle();
        args.putInt("emailId", emailId);
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    public static void show(BaseActivity host, Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
    }
}
