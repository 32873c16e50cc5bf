package com.teldabex.sqedit.ui.requirements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.ViewPager;
import app.view.PageIndicatorView;

import device.PowerSaverSettings;
import device.VendorPermissionSettings;
import setup.SetupFragment;

import app.common.SettingsHelper;
import app.dialog.BaseActivity;
import app.config.ConfigEntry;
import app.config.ConfigRules;
import app.config.DeviceRequirements;
import app.requirements.ScreenshotPagerAdapter;
import com.teldabex.sqedit.R;

/**
 * Device setup: the onboarding permission pages (SetupFragment) above the checklist of the setup
 * requirements DeviceRequirements picks for this device, one row per filled slot. Each row shows
 * the title and text of its entry, a done mark when the app can tell that the requirement is met,
 * a button that opens the matching settings screen and, when the entry has them, a help link and
 * its screenshots. The rows are rebuilt in onResume, so the marks follow whatever the user
 * changed in the settings screens.
 */
public class RequirementActivity extends BaseActivity {

    private LinearLayout requirementsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirement);
        requirementsContainer = findViewById(R.id.requirements_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.setup_fragment_host, new SetupFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showRequirements();
    }

    private void showRequirements() {
        requirementsContainer.removeAllViews();
        ConfigRules rules = DeviceRequirements.getRequirementsForDevice();

        // A null state means the app cannot read it back (vendor screens), so no mark is shown.
        addRow(rules.getRequireIdle(), SettingsHelper.isAccessibilityServiceEnabled(this),
                () -> SettingsHelper.openAccessibilitySettings(this));
        addRow(rules.getRequireNotRoaming(), !SettingsHelper.isBatteryOptimizationEnabled(this),
                () -> SettingsHelper.handleBatteryOptimization(this));
        addRow(rules.getRequireNotMetered(), null, this::openPowerSaver);
        addRow(rules.getRequireAutoStart(), null, this::openAutoStart);
        addRow(rules.getRequireScreenOn(), SettingsHelper.canDrawOverlays(this),
                () -> SettingsHelper.startOverlayPermission(this));
        addRow(rules.getRequireOtherPermissions(), null, () -> SettingsHelper.enableAppPopupWindows(this));
        addRow(rules.getRequireSupport(), null, () -> SettingsHelper.openLockScreenPopupSettings(this));
        addRow(rules.getRequireLocation(), NotificationManagerCompat.from(this).areNotificationsEnabled(),
                () -> SettingsHelper.openNotificationSettings(this));
        addRow(rules.getAllowWhenInteractive(), !SettingsHelper.isKeyguardSecure(this),
                () -> SettingsHelper.openPasswordSettings(this));
    }

    /**
     * Nothing is added for an empty slot. The second action button is shown only for an entry
     * that has both a second action label and a second help link, which it opens.
     */
    private void addRow(ConfigEntry entry, Boolean met, Runnable action) {
        if (entry == null) return;

        View row = LayoutInflater.from(this).inflate(R.layout.item_requirement, requirementsContainer, false);
        TextView title = row.findViewById(R.id.requirement_title);
        TextView text = row.findViewById(R.id.requirement_text);
        View status = row.findViewById(R.id.requirement_status);
        Button actionButton = row.findViewById(R.id.requirement_action);
        Button secondActionButton = row.findViewById(R.id.requirement_second_action);
        Button helpButton = row.findViewById(R.id.requirement_help);

        title.setText(entry.getIndex());
        text.setText(entry.getCount());
        status.setVisibility(met != null && met ? View.VISIBLE : View.GONE);

        actionButton.setText(entry.getSize());
        actionButton.setOnClickListener(v -> action.run());

        if (entry.getLevel() != 0 && entry.getToken() != null) {
            secondActionButton.setText(entry.getLevel());
            secondActionButton.setOnClickListener(v -> SettingsHelper.openUrl(this, entry.getToken()));
        } else {
            secondActionButton.setVisibility(View.GONE);
        }

        if (entry.getLabel() != null) {
            helpButton.setOnClickListener(v -> SettingsHelper.openUrl(this, entry.getLabel()));
        } else {
            helpButton.setVisibility(View.GONE);
        }

        String[] screenshots = entry.getFlags() == 0 ? new String[0] : getResources().getStringArray(entry.getFlags());
        if (screenshots.length > 0) {
            ViewPager pager = new ViewPager(this);
            pager.setId(View.generateViewId());
            pager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDisplayMetrics().heightPixels / 2));
            pager.setAdapter(new ScreenshotPagerAdapter(getSupportFragmentManager(), screenshots));
            ((LinearLayout) row).addView(pager);
            PageIndicatorView indicator = new PageIndicatorView(this, null);
            indicator.setViewPager(pager);
            ((LinearLayout) row).addView(indicator);
        }

        requirementsContainer.addView(row);
    }

    private void openPowerSaver() {
        if (!PowerSaverSettings.open(this)) {
            SettingsHelper.showFeatureNotSupported(this);
        }
    }

    private void openAutoStart() {
        if (!VendorPermissionSettings.openAutoStartSettings(this)) {
            SettingsHelper.showFeatureNotSupported(this);
        }
    }
}
