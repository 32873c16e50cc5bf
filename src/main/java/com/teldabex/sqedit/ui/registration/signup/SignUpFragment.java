package com.teldabex.sqedit.ui.registration.signup;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.registration.SignUpActivity;

import app.settings.PageTracker;
import base.BaseMvpFragment;
import dagger.Lazy;
import signup.SignUpPresenter;
import signup.SignUpPresenterState;
import signup.SignUpView;

import javax.inject.Inject;

/**
 * Sign-up form: the address is checked when the e-mail field loses focus, and the account is
 * created with the button.
 */
public class SignUpFragment extends BaseMvpFragment<SignUpPresenter, SignUpView, SignUpPresenterState> implements SignUpView {

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<SignUpPresenter> signUpPresenter;

    private EditText emailView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectSignUpFragment(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    protected SignUpPresenter createPresenter() {
        return signUpPresenter.get();
    }

    @Override
    public void onViewReady() {
        EditText nameView = rootView.findViewById(R.id.sign_up_name);
        emailView = rootView.findViewById(R.id.sign_up_email);
        EditText passwordView = rootView.findViewById(R.id.sign_up_password);
        EditText repeatView = rootView.findViewById(R.id.sign_up_repeat_password);
        emailView.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) getPresenter().checkEmail(emailView.getText().toString().trim());
        });
        ((CheckBox) rootView.findViewById(R.id.sign_up_remember_me))
                .setOnCheckedChangeListener((v, checked) -> getPresenter().setRememberMe(checked));
        rootView.findViewById(R.id.sign_up_button).setOnClickListener(v -> getPresenter().signUp(
                nameView.getText().toString().trim(), emailView.getText().toString().trim(),
                passwordView.getText().toString(), repeatView.getText().toString()));
    }

    @Override
    public void showEmailError() {
        emailView.setError(getString(R.string.invalid_email));
    }

    @Override
    public void onEmailAvailabilityChecked() {
    }

    @Override
    public void showFormError() {
        emailView.requestFocus();
    }

    @Override
    public void showVerifyEmail(String email) {
        ((SignUpActivity) getHostActivity()).showAddServices(email);
    }
}
