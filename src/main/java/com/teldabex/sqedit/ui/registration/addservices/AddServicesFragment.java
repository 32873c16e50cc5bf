package com.teldabex.sqedit.ui.registration.addservices;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.registration.SignUpActivity;

import app.db.LocalDataSource;
import app.settings.PageTracker;
import app.settings.SettingsItemView;
import app.settings.SettingsScope;
import app.settings.SettingsView;
import base.BaseMvpFragment;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Sign-up step that links services and notification preferences; each box toggles its setting
 * through the presenter, and the button goes on once any is picked.
 */
public class AddServicesFragment extends BaseMvpFragment<SettingsView, SettingsItemView, SettingsScope> implements SettingsItemView {

    @Inject
    Lazy<SettingsView> settingsView;

    @Inject
    PageTracker databaseComponent;

    @Inject
    LocalDataSource accountComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectAddServicesFragment(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_services;
    }

    @Override
    protected SettingsView createPresenter() {
        return settingsView.get();
    }

    @Override
    public void onViewReady() {
        rootView.findViewById(R.id.services_sms).setOnClickListener(v -> getPresenter().toggleSmsAlerts());
        rootView.findViewById(R.id.services_push).setOnClickListener(v -> getPresenter().togglePushAlerts());
        rootView.findViewById(R.id.services_email).setOnClickListener(v -> getPresenter().onSubmitClicked());
        rootView.findViewById(R.id.services_email_alerts).setOnClickListener(v -> getPresenter().toggleEmailAlerts());
        rootView.findViewById(R.id.services_facebook).setOnClickListener(v -> getPresenter().loadEmails());
        rootView.findViewById(R.id.services_continue).setOnClickListener(v ->
                ((SignUpActivity) getHostActivity()).showVerifyEmail(getArguments().getString("email")));
        showEmail(getArguments() == null ? null : getArguments().getString("email"));
    }

    private void check(int id, Boolean checked) {
        ((CheckBox) rootView.findViewById(id)).setChecked(checked != null && checked);
    }

    @Override
    public void setFacebookLinked(boolean linked) {
        check(R.id.services_facebook, linked);
    }

    @Override
    public void setSmsEnabled(Boolean enabled) {
        check(R.id.services_sms, enabled);
    }

    @Override
    public void showFacebookSuccess() {
        showToast(R.string.done);
    }

    @Override
    public void showEmail(String email) {
        ((TextView) rootView.findViewById(R.id.services_email_text)).setText(email);
    }

    @Override
    public void setEmailVerified(boolean verified) {
        check(R.id.services_email, verified);
    }

    @Override
    public void setPushEnabled(Boolean enabled) {
        check(R.id.services_push, enabled);
    }

    @Override
    public void setTwoFactorEnabled(Boolean enabled) {
        check(R.id.services_email_alerts, enabled);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        rootView.findViewById(R.id.services_continue).setEnabled(enabled);
    }

    @Override
    public void showEmailError() {
        setEmailVerified(false);
        showToast(R.string.invalid_email);
    }
}
