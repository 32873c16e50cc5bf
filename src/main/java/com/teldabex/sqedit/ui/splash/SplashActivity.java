package com.teldabex.sqedit.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.signin.SignInActivity;

import app.dialog.BaseActivity;
import app.messaging.MessagingTask;
import app.settings.PageTracker;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Launcher. It shows nothing of its own: with a stored user it opens the home screen, without one
 * the sign-in screen, and finishes either way.
 */
public class SplashActivity extends BaseActivity {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Lazy<MessagingTask> messagingTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectSplashActivity(this);
        if (MyApplication.getInstance().getDatabase().getUser() == null) {
            startActivity(new Intent(this, SignInActivity.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
}
