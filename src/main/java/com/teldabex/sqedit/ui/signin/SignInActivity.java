package com.teldabex.sqedit.ui.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginResult;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.login.LoginActivity;
import com.teldabex.sqedit.ui.profile.ProfileActivity;
import com.teldabex.sqedit.ui.registration.SignUpActivity;

import app.db.ApiService;
import app.dialog.BaseMvpActivity;
import app.login.LoginPresenter;
import app.login.LoginRouter;
import app.login.LoginView;
import app.signin.SocialSignIn;
import app.settings.PageTracker;
import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

/**
 * Sign-in screen. Email and password sign-in is on LoginActivity; Google, Facebook (stand-ins in
 * stubs/) and guest sign-in go through the LoginPresenter. A new user's profile opens, a
 * returning user's home screen.
 */
public class SignInActivity extends BaseMvpActivity<LoginPresenter, LoginView, LoginRouter> implements LoginView {

    @Inject
    PageTracker databaseComponent;

    @Inject
    ApiService authComponent;

    @Inject
    Context context;

    @Inject
    Lazy<LoginPresenter> loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectSignInActivity(this);
        setContentView(R.layout.activity_sign_in);
        findViewById(R.id.sign_in_email_button).setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        findViewById(R.id.sign_in_sign_up_button).setOnClickListener(v -> startActivity(new Intent(this, SignUpActivity.class)));
        findViewById(R.id.sign_in_google_button).setOnClickListener(v -> {
            String[] google = SocialSignIn.google();
            if (google == null) showToast(R.string.sign_in_cancelled);
            else getMvpPresenter().signInWithGoogle(google[0], google[1]);
        });
        findViewById(R.id.sign_in_facebook_button).setOnClickListener(v -> {
            LoginResult facebook = SocialSignIn.facebook();
            if (facebook == null) showToast(R.string.sign_in_cancelled);
            else getMvpPresenter().signInWithFacebook(facebook);
        });
        findViewById(R.id.sign_in_guest_button).setOnClickListener(v -> getMvpPresenter().signInAsGuest());
    }

    @Override
    protected LoginPresenter createPresenter() {
        return loginPresenter.get();
    }

    @Override
    public void openNewUserProfile(boolean isOnBoarding) {
        startActivity(new Intent(this, ProfileActivity.class).putExtra("isOnBoarding", isOnBoarding));
        finish();
    }

    @Override
    public void showPosts(List<Post> posts) {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
