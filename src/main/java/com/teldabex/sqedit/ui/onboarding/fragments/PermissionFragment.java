package com.teldabex.sqedit.ui.onboarding.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.teldabex.sqedit.R;

import app.common.SettingsHelper;
import app.onboarding2.OnboardingPermission;
import checklist.ChecklistProvider;
import device.VendorPermissionSettings;

/**
 * One onboarding permission: its icon, title, text and this device's hint, whether it is set up
 * (read again each time the page resumes), and the button that opens the system screen for it.
 */
public class PermissionFragment extends Fragment {

    private OnboardingPermission permission;

    public static PermissionFragment newInstance(int position) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        permission = OnboardingPermission.fromIndex(requireArguments().getInt("position"));
        View view = inflater.inflate(R.layout.fragment_permission, container, false);
        ((ImageView) view.findViewById(R.id.permission_icon)).setImageResource(OnboardingPermission.getIconResId(permission));
        ((TextView) view.findViewById(R.id.permission_title)).setText(OnboardingPermission.getTitle(permission));
        ((TextView) view.findViewById(R.id.permission_body)).setText(OnboardingPermission.getBodyText(permission));
        ((TextView) view.findViewById(R.id.permission_hint)).setText(
                OnboardingPermission.getHintText(permission, ChecklistProvider.forCurrentDevice()));
        view.findViewById(R.id.permission_action).setOnClickListener(v -> open());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showStatus();
    }

    private void showStatus() {
        Boolean granted = isGranted();
        TextView status = requireView().findViewById(R.id.permission_status);
        status.setVisibility(granted == null ? View.GONE : View.VISIBLE);
        status.setText(granted != null && granted ? R.string.permission_granted : R.string.permission_missing);
    }

    /** Null where the app cannot read the state back (the vendor's auto-start screen). */
    private Boolean isGranted() {
        switch (permission) {
            case NOTIFICATION_PERMISSION:
                return NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
            case ACCESSIBILITY_PERMISSION:
                return SettingsHelper.isAccessibilityServiceEnabled(requireContext());
            case APPEAR_ON_TOP_PERMISSION:
                return SettingsHelper.canDrawOverlays(requireContext());
            case CONTACTS_PERMISSION:
                return has(Manifest.permission.READ_CONTACTS);
            case LOCATION_PERMISSION:
                return has(Manifest.permission.ACCESS_FINE_LOCATION);
            case BATTERY_OPTIMIZATION:
                return !SettingsHelper.isBatteryOptimizationEnabled(requireContext());
            default:
                return null;
        }
    }

    private boolean has(String runtimePermission) {
        return ContextCompat.checkSelfPermission(requireContext(), runtimePermission) == PackageManager.PERMISSION_GRANTED;
    }

    private void open() {
        switch (permission) {
            case NOTIFICATION_PERMISSION:
                SettingsHelper.openNotificationSettings(requireContext());
                break;
            case ACCESSIBILITY_PERMISSION:
                SettingsHelper.openAccessibilitySettings(requireContext());
                break;
            case APPEAR_ON_TOP_PERMISSION:
                SettingsHelper.startOverlayPermission(requireContext());
                break;
            case CONTACTS_PERMISSION:
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
                break;
            case LOCATION_PERMISSION:
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                break;
            case BATTERY_OPTIMIZATION:
                SettingsHelper.handleBatteryOptimization(requireContext());
                break;
            default:
                if (!VendorPermissionSettings.openAutoStartSettings(requireContext())) {
                    SettingsHelper.showFeatureNotSupported(requireContext());
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        showStatus();
    }
}
