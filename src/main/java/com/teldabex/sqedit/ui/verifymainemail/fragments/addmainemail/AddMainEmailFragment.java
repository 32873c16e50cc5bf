package com.teldabex.sqedit.ui.verifymainemail.fragments.addmainemail;

import android.content.Context;
import android.widget.EditText;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail.VerifyMainEmailFragment;

import base.BaseMvpFragment;
import dagger.Lazy;
import email3.AddEmailNavigator;
import email3.AddEmailPresenter;
import email3.AddEmailView;

import javax.inject.Inject;

/**
 * Main-email entry step: the address (prefilled from the screen's extra) is sent to the backend,
 * which mails it a code; the code step follows.
 */
public class AddMainEmailFragment extends BaseMvpFragment<AddEmailPresenter, AddEmailView, AddEmailNavigator> implements AddEmailView {

    @Inject
    Context context;

    @Inject
    Lazy<AddEmailPresenter> addMainEmailPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectAddMainEmailFragment(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_email;
    }

    @Override
    protected AddEmailPresenter createPresenter() {
        return addMainEmailPresenter.get();
    }

    @Override
    public void onViewReady() {
        EditText address = rootView.findViewById(R.id.add_email_address);
        address.setText(getArguments() == null ? null : getArguments().getString("email"));
        rootView.findViewById(R.id.add_email_button).setOnClickListener(v ->
                getPresenter().addEmail(address.getText().toString().trim()));
    }

    @Override
    public void onEmailAdded(int emailId, String email) {
        ((VerifyMainEmailFragment.Steps) getHostActivity()).showVerifyStep(emailId, email);
    }
}
