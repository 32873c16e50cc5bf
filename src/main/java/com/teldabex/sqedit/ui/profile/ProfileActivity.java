package com.teldabex.sqedit.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.login.LoginResult;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.ui.addemails.AddEmailActivity;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.settings.SettingsActivity;
import com.teldabex.sqedit.ui.signin.SignInActivity;

import app.account.AccountPresenter;
import app.account.AccountView;
import app.account.AccountViewState;
import app.dialog.BaseMvpActivity;
import app.signin.SocialSignIn;
import app.settings.PageTracker;
import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Profile: the user's photo, name, e-mail accounts and linked services (Facebook, e-mail, SMS,
 * WhatsApp, calls by their type ids 1 to 5), the app settings, sign-out and account deletion.
 * Opened after a first sign-in (extra "isOnBoarding"), it goes on to the home screen.
 */
public class ProfileActivity extends BaseMvpActivity<AccountPresenter, AccountView, AccountViewState> implements AccountView {

    private static final int PICK_PHOTO = 1;
    private static final int[] SERVICE_LABELS = {R.string.service_facebook, R.string.email, R.string.sms, R.string.whatsapp, R.string.call};

    @Inject
    PageTracker databaseComponent;

    @Inject
    Context context;

    @Inject
    Lazy<AccountPresenter> profilePresenter;

    private EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectProfileActivity(this);
        setContentView(R.layout.activity_profile);
        nameView = findViewById(R.id.profile_name);
        nameView.setText(databaseComponent.getName());
        findViewById(R.id.profile_photo).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
        findViewById(R.id.profile_save_name).setOnClickListener(v -> getMvpPresenter().changeName(nameView.getText().toString().trim()));
        findViewById(R.id.profile_manage_emails).setOnClickListener(v -> startActivity(new Intent(this, AddEmailActivity.class)));
        findViewById(R.id.profile_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        LinearLayout services = findViewById(R.id.profile_services);
        for (int type = 1; type <= SERVICE_LABELS.length; type++) {
            SwitchCompat service = new SwitchCompat(this);
            service.setId(type == 1 ? R.id.fb_switch : type);
            service.setText(SERVICE_LABELS[type - 1]);
            int serviceType = type;
            service.setOnClickListener(v -> {
                if (serviceType == 1 && service.isChecked()) linkFacebook(service);
                else getMvpPresenter().toggleSetting(serviceType);
            });
            services.addView(service);
        }
        View next = findViewById(R.id.profile_continue);
        next.setVisibility(getIntent().getBooleanExtra("isOnBoarding", false) ? View.VISIBLE : View.GONE);
        next.setOnClickListener(v -> {
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
        findViewById(R.id.profile_sign_out).setOnClickListener(v -> getMvpPresenter().logout());
        findViewById(R.id.profile_delete_account).setOnClickListener(v -> getMvpPresenter().deleteAccount());
    }

    @Override
    protected AccountPresenter createPresenter() {
        return profilePresenter.get();
    }

    /** Facebook is linked with the token of a Facebook sign-in, then its service is turned on. */
    private void linkFacebook(SwitchCompat service) {
        LoginResult facebook = SocialSignIn.facebook();
        if (facebook == null) {
            service.setChecked(false);
            showToast(R.string.sign_in_cancelled);
        } else {
            getMvpPresenter().linkFacebook(facebook.getAccessToken(), facebook.getAccessToken().getUserId());
        }
    }

    /** The picked picture becomes the profile photo on the backend. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Attach photo = new Attach();
        photo.setUri(data.getData());
        photo.setExtension(MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(data.getData())));
        getMvpPresenter().uploadAttachment(photo);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getMvpPresenter().loadEmails();
    }

    @Override
    public void showEmails(List<Email> emails) {
        List<String> addresses = new ArrayList<>();
        for (Email email : emails) addresses.add(email.getUserName());
        ((TextView) findViewById(R.id.profile_emails)).setText(TextUtils.join("\n", addresses));
    }

    @Override
    public void setSwitchState(int id, Boolean state) {
        View service = findViewById(id == 1 ? R.id.fb_switch : id);
        if (service instanceof SwitchCompat) ((SwitchCompat) service).setChecked(state != null && state);
    }

    @Override
    public void showName(String newName) {
        nameView.setText(newName);
    }

    @Override
    public void onLogoutSuccess() {
        startActivity(new Intent(this, SignInActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void showItemDeleted(int position) {
        showToast(R.string.deleted_success);
    }

    @Override
    public void showMessage(String username) {
        showToast(username);
    }
}
