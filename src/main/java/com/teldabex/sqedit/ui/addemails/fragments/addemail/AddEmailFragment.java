package com.teldabex.sqedit.ui.addemails.fragments.addemail;

import android.content.Context;
import android.widget.EditText;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail.VerifyMainEmailFragment;

import app.email.AddEmailContract;
import app.email.AddEmailEvents;
import app.email.AddEmailView;
import base.BaseMvpFragment;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Add-an-email step: the backend mails the new address a code, and the code step follows.
 */
public class AddEmailFragment extends BaseMvpFragment<AddEmailContract, AddEmailView, AddEmailEvents> implements AddEmailView {

    @Inject
    Context context;

    @Inject
    Lazy<AddEmailContract> addEmailContract;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectAddEmailFragment(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_email;
    }

    @Override
    protected AddEmailContract createPresenter() {
        return addEmailContract.get();
    }

    @Override
    public void onViewReady() {
        EditText address = rootView.findViewById(R.id.add_email_address);
        rootView.findViewById(R.id.add_email_button).setOnClickListener(v ->
                getPresenter().addEmail(address.getText().toString().trim()));
    }

    @Override
    public void onEmailAdded(int id, String emailAddress) {
        ((VerifyMainEmailFragment.Steps) getHostActivity()).showVerifyStep(id, emailAddress);
    }
}
