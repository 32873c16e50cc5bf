package com.teldabex.sqedit.ui.forgetpassword;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.teldabex.sqedit.R;

import app.dialog.BaseMvpActivity;
import app.email2.EmailLifecycle;
import app.email2.EmailRouter;
import app.email2.EmailView;
import app.settings.PageTracker;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Password reset: the backend sends the reset mail to the address given; the outcome shows as a
 * toast.
 */
public class ForgetPasswordActivity extends BaseMvpActivity<EmailView, EmailRouter, EmailLifecycle> implements EmailRouter {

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
        setContentView(R.layout.activity_forget_password);
        EditText email = findViewById(R.id.forget_password_email);
        email.setText(getIntent().getStringExtra("email"));
        findViewById(R.id.forget_password_button).setOnClickListener(v ->
                getMvpPresenter().sendEmail(email.getText().toString().trim()));
    }

    @Override
    protected EmailView createPresenter() {
        return emailView.get();
    }
}
