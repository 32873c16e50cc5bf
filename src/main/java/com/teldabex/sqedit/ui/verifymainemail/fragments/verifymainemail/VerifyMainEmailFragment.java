package com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.teldabex.sqedit.R;

import addemail.AddEmailRouter;
import addemail.AddEmailScreen;
import addemail.AddEmailView;
import base.BaseMvpFragment;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Verification-code step: the code mailed to the address verifies it on the backend and is then
 * stored on the device; the code can be sent again.
 */
public class VerifyMainEmailFragment extends BaseMvpFragment<AddEmailView, AddEmailScreen, AddEmailRouter> implements AddEmailScreen {

    /** What the address and code steps ask of the screen that hosts them. */
    public interface Steps {
        void showVerifyStep(int emailId, String email);

        void onEmailVerified();
    }

    @Inject
    Context context;

    @Inject
    Lazy<AddEmailView> verifyMainEmailView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectVerifyMainEmailFragment(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_verify_email;
    }

    @Override
    protected AddEmailView createPresenter() {
        return verifyMainEmailView.get();
    }

    @Override
    public void onViewReady() {
        String email = getArguments().getString("email");
        ((TextView) rootView.findViewById(R.id.verify_email_address)).setText(email);
        EditText code = rootView.findViewById(R.id.verify_email_code);
        rootView.findViewById(R.id.verify_email_button).setOnClickListener(v ->
                getPresenter().addEmail(code.getText().toString().trim(), getArguments().getInt("emailId"), email));
        rootView.findViewById(R.id.verify_email_resend).setOnClickListener(v -> resendCode(email));
    }

    protected void resendCode(String email) {
        getPresenter().sendVerificationCode(email);
    }

    @Override
    public void showSuccess(Boolean success) {
        ((Steps) getHostActivity()).onEmailVerified();
    }
}
