package com.teldabex.sqedit.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.forgetpassword.ForgetPasswordActivity;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.profile.ProfileActivity;
import com.teldabex.sqedit.ui.verifymainemail.VerifyMainEmailActivity;

import app.dialog.BaseMvpActivity;
import app.settings.PageTracker;
import dagger.Lazy;
import signin.SignInPresenter;
import signin.SignInPresenterState;
import signin.SignInView;

import java.util.List;

import javax.inject.Inject;

/**
 * Email and password sign-in. A verified returning user goes to the home screen, a new one to
 * the profile, an unverified one to the e-mail verification; a refused sign-in stays here.
 */
public class LoginActivity extends BaseMvpActivity<SignInPresenter, SignInView, SignInPresenterState> implements SignInView {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<SignInPresenter> signInPresenter;

    private EditText emailView;
    private EditText passwordView;
    private Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectLoginActivity(this);
        setContentView(R.layout.activity_login);
        emailView = findViewById(R.id.login_email);
        passwordView = findViewById(R.id.login_password);
        signInButton = findViewById(R.id.login_button);
        signInButton.setOnClickListener(v -> {
            signInButton.setEnabled(false);
            getMvpPresenter().signIn(emailView.getText().toString().trim(), passwordView.getText().toString());
        });
        findViewById(R.id.login_forgot_password).setOnClickListener(v -> startActivity(new Intent(this, ForgetPasswordActivity.class)
                .putExtra("email", emailView.getText().toString().trim())));
    }

    @Override
    protected SignInPresenter createPresenter() {
        return signInPresenter.get();
    }

    @Override
    public void onSignInFailed() {
        signInButton.setEnabled(true);
    }

    @Override
    public void openProfileSetup(boolean newUser) {
        startActivity(new Intent(this, ProfileActivity.class));
        finish();
    }

    @Override
    public void showPosts(List<Post> posts) {
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void showVerifyEmail(String email) {
        startActivity(new Intent(this, VerifyMainEmailActivity.class).putExtra("email", email));
        finish();
    }
}
