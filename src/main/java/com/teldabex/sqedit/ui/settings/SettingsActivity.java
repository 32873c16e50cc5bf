package com.teldabex.sqedit.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.teldabex.sqedit.ui.addemails.AddEmailActivity;
import com.teldabex.sqedit.ui.signin.SignInActivity;

import app.common.ErrorHandler;
import app.databinding.SettingsBinding;
import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.dialog.BaseActivity;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;
import email2.EmailListAdapter;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import option.BoosterMode;
import option.DualMessengerMode;
import option.WhatsAppSpeedMode;
import storage2.SettingsPrefs;
import ui.label.LabelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javax.inject.Inject;

/**
 * App settings: the user's name, e-mail accounts and sign-out, and the sending behaviour kept in
 * SettingsPrefs, where the sending code reads it. Each
 * switch stores its flag at once; each option row offers its modes in a list, the position
 * of a mode being its value.
 */
public class SettingsActivity extends BaseActivity {

    @Inject
    LocalDataSource accountComponent;

    @Inject
    SqeditPostRepository sqeditPostRepository;

    @Inject
    SchedulerProvider workComponent;

    @Inject
    PageTracker databaseComponent;

    private SettingsBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectSettingsActivity(this);
        setContentView(R.layout.settings);
        binding = SettingsBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        bindSwitch(binding.autoLockSwitch, SettingsPrefs.isAutoLockEnabled(), SettingsPrefs::setAutoLockEnabled);
        bindSwitch(binding.clock24hourSwitch, SettingsPrefs.isClock24HourEnabled(), SettingsPrefs::setClock24HourEnabled);
        bindSwitch(binding.countdownSwitch, SettingsPrefs.isCountdownEnabled(), SettingsPrefs::setCountdownEnabled);
        bindSwitch(binding.postQueueSwitch, SettingsPrefs.isPostQueueEnabled(), SettingsPrefs::setPostQueueEnabled);
        bindSwitch(binding.invertDualWhatsappSelectionSwitch, SettingsPrefs.isDualWhatsappSelectionInverted(),
                SettingsPrefs::setDualWhatsappSelectionInverted);
        bindOption(binding.sendingSpeedView, binding.sendingSpeedValue, WhatsAppSpeedMode.allModes(),
                SettingsPrefs.getSendingSpeed(), SettingsPrefs::setSendingSpeed);
        bindOption(binding.schedulerBoosterView, binding.schedulerBoosterValue, BoosterMode.allModes(),
                SettingsPrefs.getSchedulerBoosterMode(), SettingsPrefs::setSchedulerBoosterMode);
        bindOption(binding.dualWhatsappView, binding.dualWhatsappValue, DualMessengerMode.allModes(),
                SettingsPrefs.getDualWhatsappCopy(), SettingsPrefs::setDualWhatsappCopy);
        bindOption(binding.dualWhatsappBusinessView, binding.dualWhatsappBusinessValue, DualMessengerMode.allModes(),
                SettingsPrefs.getDualWhatsappBusinessCopy(), SettingsPrefs::setDualWhatsappBusinessCopy);
        binding.emailsList.setLayoutManager(new LinearLayoutManager(this));
        binding.fab.setOnClickListener(v -> startActivity(new Intent(this, AddEmailActivity.class)));
        binding.fullNameView.setText(databaseComponent.getName());
        binding.updateNameButton.setOnClickListener(v -> run(sqeditPostRepository.editUserName(binding.fullNameView.getText().toString().trim()),
                () -> showToast(R.string.name_change_success_note)));
        binding.logoutView.setOnClickListener(v -> run(sqeditPostRepository.signOut(), () -> {
            startActivity(new Intent(this, SignInActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }));
        binding.devicePasswordEdittext.setText(SettingsPrefs.getDeviceLockPassword());
        binding.devicePasswordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SettingsPrefs.setDeviceLockPassword(s.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showEmails();
    }

    /** The e-mail accounts kept on the device; a long press selects accounts to delete. */
    private void showEmails() {
        binding.emailsList.setAdapter(new EmailListAdapter(this, accountComponent.getEmails()) {
            @Override
            protected void onDeleteSelected(ArrayList<Email> selectedEmails) {
                run(sqeditPostRepository.deleteEmails(new ArrayList<>(selectedEmails)), SettingsActivity.this::showEmails);
            }
        });
    }

    /** Runs a backend request; a refusal shows its description, success runs done. */
    private void run(Observable<? extends ResponseBean> request, Runnable done) {
        disposables.add(request.subscribeOn(workComponent.io()).observeOn(workComponent.mainThread()).subscribe(response -> {
            if (response.isMessageInvalid()) showToast(response.getDescription());
            else done.run();
        }, error -> showToast(ErrorHandler.parse(error).getDescription())));
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    private void bindSwitch(SwitchCompat view, boolean checked, Consumer<Boolean> save) {
        view.setChecked(checked);
        view.setOnCheckedChangeListener((v, isChecked) -> save.accept(isChecked));
    }

    /** The modes' texts, chosen from a list; the mode stored is the one at the chosen position. */
    private void bindOption(View row, TextView value, List<? extends LabelProvider> modes, int current, IntConsumer save) {
        String[] texts = new String[modes.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = modes.get(i).getDisplayText(this);
        value.setText(current >= 0 && current < texts.length ? texts[current] : null);
        row.setOnClickListener(v -> new AlertDialog.Builder(this).setItems(texts, (dialog, which) -> {
            save.accept(which);
            value.setText(texts[which]);
        }).show());
    }
}
