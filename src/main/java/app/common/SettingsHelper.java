/*
 * Gathers static helpers that read device state (accessibility service, keyguard, device admin,
 * battery optimization, exact alarms) and open the matching system or vendor settings screens.
 * Most screen openers build an Intent, check resolveActivity against the PackageManager, and only
 * then call startActivity. When nothing resolves, they fall back to showFeatureNotSupported, which
 * posts a long toast on the main looper. The dialog builders inflate shared layouts holding a
 * message view and a checkbox, and their button handlers write the user's choice through
 * SettingsPrefs before forwarding to the caller's listener. No fields are kept here; persisted
 * choices go through SettingsPrefs, ShowcasePrefs and PreferenceUtils, and device quirks come from
 * DeviceDetector.
 */
package app.common;

import device.DeviceDetector;
import device.PowerSaverSettings;
import device.VendorPermissionSettings;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.browser.customtabs.CustomTabsIntent;

import app.config.DeviceRequirements;
import app.core.DialogHelper;
import app.launcher.AppLauncher;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.scheduler.base.AutomationService;
import com.teldabex.sqedit.ui.requirements.RequirementActivity;
import com.teldabex.sqedit.utils.device.DeviceAdmin;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import storage2.SettingsPrefs;
import storage2.ShowcasePrefs;

/**
 * Holds only static methods and no fields, so every call reads fresh system state from the Context
 * it is given, and callers need no setup or call order.
 */
public class SettingsHelper {

    /**
     * Check the Enabled status of AutomationService in accessibility settings
     */
    public static boolean isAccessibilityServiceEnabled(final Context context) {
        // Reports true only when both checks pass: the in-process AutomationService instance
        // exists, and the system's enabled list for generic feedback contains this service's id. A
        // live instance alone is not enough. A settings entry without a running instance returns
        // false early, before the system list is queried.
        boolean serviceEnabled = false;
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        AutomationService accessibilityService = AutomationService.getInstance();
        if (accessibilityService == null) return false;
        List<AccessibilityServiceInfo> accessibilityServices = accessibilityManager
                .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
        // The id uses the package/.relativeClass form that AccessibilityServiceInfo.getId returns,
        // so it has to be edited whenever the service class or the application package is renamed
        // or moved.
        String id = "com.teldabex.sqedit/.scheduler.base.AutomationService";
        for (AccessibilityServiceInfo info : accessibilityServices) {
            if (info.getId().equals(id)) {
                serviceEnabled = true;
                break;
            }
        }
        return serviceEnabled;
    }

    /**
     * Returns false instead of throwing when the keyguard service is unavailable, so a missing
     * service reads as unlocked.
     */
    public static boolean isKeyguardLocked(final Context c) {
        KeyguardManager km = (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    /**
     * The result is a Calendar constant from 1 (SUNDAY) to 7 (SATURDAY), computed in the device's
     * default time zone and locale at the moment of the call.
     */
    public static int getDayOfWeek() {
        // Get the current time and date
        Calendar calendar = Calendar.getInstance();

        // Get the day of the week (Calendar.MONDAY, Calendar.TUESDAY, etc.)
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Maps true to 1 and false to 0.
     */
    public static int toInt(boolean value) {
        if (value) {
            return 1;
        }
        return 0;
    }

    /**
     * Resolves every activity that handles a VIEW of an http address, then keeps only those whose
     * package also answers the Custom Tabs service action. A browser without that service is
     * dropped, so the list may be empty even when browsers exist. hasCustomTabsBrowser uses
     * emptiness to pick the plain-browser path.
     */
    private static ArrayList<ResolveInfo> getCustomTabsBrowsers(Context context) {

        // Get default VIEW intent handler.
        PackageManager pm = context.getPackageManager();
        // The address only has to carry an http scheme so that browser activities match; the
        // intent is only queried, never started, so the host is not loaded.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        // Get all apps that can handle VIEW intents.

        List<ResolveInfo> resolvedActivityList =
                pm.queryIntentActivities(activityIntent, 0);

        ArrayList<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();

        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            // resolveService returns null when the package declares no service for the action,
            // which is how a plain browser is told apart from one that supports Custom Tabs.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info);
            }
        }

        return packagesSupportingCustomTabs;
    }

    /**
     * Maps the ids 4, 6, 8 and 9 to fixed package names; any other id falls out of the switch and
     * returns null. showDualMessengerDialog passes this result straight to
     * AppLauncher.isInstalled.
     */
    public static String getMessengerPackage(int messengerId) {
        switch (messengerId) {
            case 4:
                return "com.whatsapp";
            case 6:
                return "com.whatsapp.w4b";
            case 8:
                return "org.telegram.messenger";
            case 9:
                return "com.facebook.orca";
        }
        return null;
    }

    /**
     * Builds a multi-line text block of OS and device fields, framed by dashed lines and ending in
     * a blank line, so it can be prepended to other text.
     */
    public static String getDeviceInfo() {
        String info = "-------User Device Info-------";
        try {
            // Takes the name of the Build.VERSION_CODES field at position SDK_INT + 1 of the
            // reflected field array. If reflection throws, for example when that index is past the
            // end, the OS Version Name line is simply left out, and the rest of the block is still
            // built.
            String releaseName = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT + 1].getName();
            info += "\n OS Version Name: Android " + releaseName;
        } catch (Exception ignored) {
        }
        info += "\n App Version Name: 3.2.0.7";
        info += "\n App Version Code: 527";
        info += "\n OS Version: " + Build.VERSION.RELEASE;
        info += "\n OS API Level: " + Build.VERSION.SDK_INT;
        info += "\n Device: " + Build.DEVICE;
        info += "\n Brand: " + Build.BRAND;
        info += "\n Manufacturer: " + Build.MANUFACTURER;
        info += "\n Model: " + Build.MODEL;
        info += "\n Product: " + Build.PRODUCT;
        info += "\n" + "---------------------------------------" + "\n\n";
        return info;
    }
    /**
     * True means the app is still subject to battery optimization. A missing power service gives
     * false, the same answer as an exempt app.
     */
    public static boolean isBatteryOptimizationEnabled(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && !pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * True when either DeviceDetector check flags the device.
     */
    public static boolean isVendorRestricted() {
        return DeviceDetector.isStrictVendorDevice() || DeviceDetector.isRestrictedDevice();
    }

    /**
     * TextUtils.isEmpty treats a null id and a zero-length id alike, so both give false.
     */
    public static boolean hasAccountId() {
        return !TextUtils.isEmpty(SettingsPrefs.getAccountId());
    }

    /**
     * True only when the keyguard is protected by a secure credential; a missing keyguard service
     * gives false.
     */
    public static boolean isKeyguardSecure(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardSecure();
    }

    /**
     * Asks the policy manager whether this app's DeviceAdmin receiver component is registered as
     * an active device administrator. The same component is built in removeDeviceAdmin,
     * requestDeviceAdmin and lockScreen, so all four must agree on DeviceAdmin.class.
     */
    public static boolean isDeviceAdminActive(Context context) {
        DevicePolicyManager mDevicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName mDeviceComponent = new ComponentName(context, DeviceAdmin.class);
        return mDevicePolicyManager.isAdminActive(mDeviceComponent);
    }

    /**
     * Shows the notification permission dialog as cancelable, with no extra cancel callback.
     */
    public static void showNotificationPermissionPrompt(Activity activity) {
        showNotificationPermissionDialog(activity, true, null);
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Must run on a thread with a looper; callers reach it through postToastText, which posts to
     * the main looper.
     */
    private static void showToastText(final Context context, final String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Skips null contexts and activities already finishing, then posts the toast to the main
     * looper so it can be called from any thread. The finishing check runs at post time only, so
     * an activity that starts finishing before the posted runnable runs still gets the toast.
     */
    public static void postToastText(final Context context, final String message) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new Handler(Looper.getMainLooper()).post(() -> showToastText(context, message));
    }

    /**
     * Same guards and main-looper posting as postToastText, but takes a string resource id;
     * showFeatureNotSupported goes through here.
     */
    public static void postToastResource(final Context context, final int messageRes) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new Handler(Looper.getMainLooper()).post(() -> showToastResource(context, messageRes));
    }

    private static void showToastResource(final Context context, final int message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showSnackbar(View view, int messageRes) {
        Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Adds one action button whose text and click handler come from the caller; the snackbar is
     * shown for the long duration.
     */
    public static void showSnackbarWithAction(View view, int messageRes, String actionText, View.OnClickListener actionListener) {
        Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG)
                .setAction(actionText, actionListener)
                .show();
    }

    /**
     * Removes the admin only when it is active, so calling this when the app is not an admin does
     * nothing.
     */
    public static void removeDeviceAdmin(final Context context) {
        final DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        final ComponentName component = new ComponentName(context, DeviceAdmin.class);
        if (devicePolicyManager.isAdminActive(component)) {
            devicePolicyManager.removeActiveAdmin(component);
        }
    }

    /**
     * Returns true when the admin is already active. Otherwise it launches the system add-admin
     * screen with an explanation string and returns false at once. The real outcome then arrives
     * in the caller's onActivityResult under requestCode.
     */
    public static boolean requestDeviceAdmin(final Activity activity, final int requestCode) {
        final DevicePolicyManager devicePolicyManager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        final ComponentName component = new ComponentName(activity, DeviceAdmin.class);
        if (!devicePolicyManager.isAdminActive(component)) {
            // Launch the activity to have the user enable our admin.
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, component);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.msg_device_admin_explanation));
            activity.startActivityForResult(intent, requestCode);
            return false;
        }
        return true;
    }

    /**
     * lockNow is only reached when the admin is active; without admin rights the call is a silent
     * no-op rather than a SecurityException.
     */
    public static void lockScreen(final Context context) {
        DevicePolicyManager mPolicyMgr = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(context, DeviceAdmin.class);
        if (mPolicyMgr.isAdminActive(admin)) {
            mPolicyMgr.lockNow();
        }
    }

    /**
     * Creates a KeyguardLock tagged "MyKeyguardLock" and disables the keyguard with it. The lock
     * object is local and not returned.
     */
    public static void disableKeyguard3(Context context) {
        final KeyguardManager.KeyguardLock kl = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("MyKeyguardLock");
        kl.disableKeyguard();
    }

    /**
     * Prefers a Custom Tab when any installed browser supports the Custom Tabs service; otherwise
     * it falls back to a plain VIEW intent.
     */
    public static void openUrl(Context context, final String url) {
        if (hasCustomTabsBrowser(context)) {
            openUrlInCustomTab(context, url);
        } else {
            openUrlInBrowser(context, url);
        }
    }

    /**
     * Any exception from startActivity, such as no handler for the URI, is turned into the
     * unsupported-feature toast instead of crashing the caller.
     */
    public static void openUrlInBrowser(Context context, final String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
            showFeatureNotSupported(context);
        }
    }

    /**
     * Uses the default builder with no toolbar customisation. It is only reached after
     * hasCustomTabsBrowser found a supporting browser.
     */
    private static void openUrlInCustomTab(Context context, final String url) {
        new CustomTabsIntent.Builder()
                .build()
                .launchUrl(context, Uri.parse(url));
    }

    private static boolean hasCustomTabsBrowser(Context context) {
        ArrayList<ResolveInfo> browsers = getCustomTabsBrowsers(context);
        return !browsers.isEmpty();
    }

    /**
     * The package is sent under the "app_package" and "app_uid" keys and also under the platform
     * APP_PACKAGE extra, so settings apps reading either form find this app. If no activity
     * resolves, the toast is shown instead.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            showFeatureNotSupported(context);
        }
    }

    /**
     * Stores pref_app_popup_windows as true only when the vendor editor reports that it opened.
     * The flag records that the screen was shown, not that the user granted anything. Exceptions
     * from the vendor call give the same toast as a false result.
     */
    public static void enableAppPopupWindows(Context context) {
        try {
            if (VendorPermissionSettings.openPopupPermissionEditor(context)) {
                PreferenceUtils.putBoolean(context, "pref_app_popup_windows", true);
            } else {
                showFeatureNotSupported(context);
            }
        } catch (Exception e) {
            showFeatureNotSupported(context);
            e.printStackTrace();
        }
    }

    /**
     * Starts from the set-new-password action. On devices flagged by any of four DeviceDetector
     * checks, or when nothing handles that action, it switches to the main settings screen.
     */
    public static void openPasswordSettings(Context context) {
        Intent intent = new Intent(android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
        if (DeviceDetector.isStrictVendorDevice() ||
                DeviceDetector.isPasswordIntentUnsupported() ||
                DeviceDetector.usesAppDetailsForBattery() ||
                DeviceDetector.isPasswordSettingsRestricted()) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        // The second resolve check covers a device where even the main settings screen has no
        // handler; only then is the toast shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            showFeatureNotSupported(context);
        }
    }

    public static void openSystemSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            showFeatureNotSupported(context);
        }
    }

    // Opens the vendor's lock screen pop-up permission screen, if present
    public static boolean openLockScreenPopupSettings(Context context) {
        // Returns true only after starting the activity; a missing activity or any exception shows
        // the toast and returns false.
        try {
            Intent intent = new Intent();
            intent.setClassName("com.transsion.ossettingsext", "com.transsion.ossettingsext.lock.pop.LockPopActivity");
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as a service, start the
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
            showFeatureNotSupported(context);
        } catch (Exception e) {
            showFeatureNotSupported(context);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the system accessibility list, where the user can turn on AutomationService, which
     * isAccessibilityServiceEnabled then detects.
     */
    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            showFeatureNotSupported(context);
        }
    }

    /**
     * Opens this app's details page through a package: URI. showAlert only decides whether the
     * toast appears; the return value is false whenever nothing resolves.
     */
    public static boolean openAppDetailsSettings(Context context, boolean showAlert) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        } else if (showAlert) {
            showFeatureNotSupported(context);
            return false;
        }
        return false;
    }

    /**
     * Same flow and return rules as openAppDetailsSettings, but with the manage-applications
     * action. The package URI is attached as data, and resolution is tested with it included.
     */
    public static boolean openManageApplicationsSettings(Context context, boolean showAlert) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        } else if (showAlert) {
            showFeatureNotSupported(context);
            return false;
        }
        return false;
    }

    /**
     * From API 31 (S), opens the per-app exact-alarm grant screen, or shows the toast if it is
     * missing. Below S there is no such grant, so it opens the app details page quietly, with
     * showAlert false.
     */
    public static void openExactAlarmSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + context.getPackageName()));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                showFeatureNotSupported(context);
            }
        } else {
            openAppDetailsSettings(context, false);
        }
    }

    /**
     * Opens the list of battery-optimization exemptions, not the per-app request dialog; the
     * handleBatteryOptimizationFlow fallbacks use it once the app is already exempt.
     */
    public static void openBatteryOptimizationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            showFeatureNotSupported(context);
        }
    }

    /**
     * Below API 31 (S), exact alarms need no user grant, so the method returns true without
     * consulting AlarmManager.
     */
    public static boolean canScheduleExactAlarms(Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return alarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * Opens the vendor popup permission editor and returns whether it opened; it does not read any
     * granted state. A false result or an exception both show the toast.
     */
    public static boolean hasOverlayPermission(final Context context) {
        try {
            if (VendorPermissionSettings.openPopupPermissionEditor(context)) {
                return true;
            } else {
                showFeatureNotSupported(context);
                return false;
            }
        } catch (Exception e) {
            showFeatureNotSupported(context);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Central unsupported-feature message; it inherits postToastText's null and finishing-activity
     * guards.
     */
    public static void showFeatureNotSupported(final Context context) {
        SettingsHelper.postToastResource(context, R.string.error_feature_not_supported);
    }

    /**
     * The flags wake the device, turn the screen on bright, and keep it lit for a while after
     * release. The tag "CommonWakeLock" is shared by every lock this method creates.
     */
    public static PowerManager.WakeLock acquireWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                        PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE,
                "CommonWakeLock");

        // Set the WakeLock to be reference counted
        wakeLock.setReferenceCounted(true);

        // Acquire the WakeLock with a timeout of 1 minute
        wakeLock.acquire(60000L);

        // Return the acquired WakeLock for the caller to use
        return wakeLock;
    }


    /**
     * Returns true after launching the system request to ignore optimizations. False means the app
     * is already exempt and nothing was shown. handleBatteryOptimizationFlow relies on the false
     * case to fall back to the exemption list.
     */
    public static boolean requestBatteryOptimizationExemption(Context context) {
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Runs the battery flow without the option to open the main settings screen first.
     */
    public static void handleBatteryOptimization(Context context) {
        handleBatteryOptimizationFlow(context, false);
    }

    /**
     * Picks the first matching route, in order: main settings (only when asked and the device
     * keeps battery options there), the power saver screen, the app details page, vendor
     * auto-start handling, then the generic exemption request. For example, on a device with none
     * of the DeviceDetector flags that is already exempt, the request returns false, so the user
     * gets the "already ignored" toast and then the exemption list.
     */
    public static void handleBatteryOptimizationFlow(Context context, boolean showBatteryOptimizationSettings) {
        if (showBatteryOptimizationSettings && DeviceDetector.hasBatterySettingsInSystem()) {
            SettingsHelper.openSystemSettings(context);
        } else if (DeviceDetector.hasPowerSaverScreen() || DeviceDetector.hasBackgroundPowerScreen()) {
            PowerSaverSettings.open(context);
        } else if (DeviceDetector.usesAppDetailsForBattery() || DeviceDetector.usesAppInfoForBattery()) {
            openAppDetailsSettings(context, false);
        } else if (DeviceDetector.isRestrictedDevice() || DeviceDetector.isStrictVendorDevice() || DeviceDetector.hasAutoStartManager()) {
            // Vendor auto-start settings are tried first. Only if they cannot open does the method
            // request the exemption, and only if that also returns false does it show the toast
            // and the exemption list.
            if (!VendorPermissionSettings.openAutoStartSettings(context)) {
                if (!requestBatteryOptimizationExemption(context)) {
                    postToastResource(context, R.string.msg_battery_optimization_already_ignored);
                    openBatteryOptimizationSettings(context);
                }
            }
        } else if (!requestBatteryOptimizationExemption(context)) {
            postToastResource(context, R.string.msg_battery_optimization_already_ignored);
            openBatteryOptimizationSettings(context);
        }
    }

    /**
     * Passes the same resource as both heading and text. The dialog's action runs
     * handleExactAlarmRequest, which opens the exact-alarm settings for this Activity.
     */
    public static void showExactAlarmDialog(final Activity context, boolean cancelable) {
        Integer okText = R.string.msg_schedule_alarms_permission_required;
        Integer heading = R.string.msg_schedule_alarms_permission_required;
        DialogHelper.showSimpleDialog(context, heading, okText,
                R.string.enable, cancelable, () -> handleExactAlarmRequest(context));
    }

    /**
     * Cancelable variant of showExactAlarmDialog.
     */
    public static void showExactAlarmPermissionPrompt(Activity activity) {
        showExactAlarmDialog(activity, true);
    }

    private static void handleExactAlarmRequest(Activity context) {
        SettingsHelper.openExactAlarmSettings(context);
    }

    /**
     * Checks requirements first and shows the dialog only if they fail; the dialog is cancelable
     * and has no custom listeners.
     */
    public static boolean showRequirementsDialog(final Context c) {
        return showRequirementsDialogInternal(c, true, true, null, null);
    }

    /**
     * Like showRequirementsDialog, but the caller picks cancelability and receives cancel events,
     * including the Ignore button, which cancels.
     */
    public static boolean showRequirementsDialogCancelable(final Context c, final boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        return showRequirementsDialogInternal(c, true, cancelable, null, cancelListener);
    }

    /**
     * Shows the dialog when checkRequirements is false, or when the DeviceRequirements check for
     * this device returns false. It returns true exactly when a dialog was shown. The positive
     * button forwards to the caller's listener or, if none was given, opens RequirementActivity.
     */
    public static boolean showRequirementsDialogInternal(final Context context, boolean checkRequirements, boolean cancelable, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        if (!checkRequirements || !DeviceRequirements.getRequirementsForDevice().check(context, cancelable)) {
            AlertDialog.Builder dialogBuilder = DialogHelper.createDialogBuilder(context);
            final LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.alert_dontshowagain, null);

            TextView confirmTextView = dialogView.findViewById(R.id.text_view);

            final AppCompatCheckBox skip = dialogView.findViewById(R.id.skip);
            // The shared layout's checkbox is hidden because this dialog has no opt-out.
            skip.setVisibility(View.GONE);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setTitle(R.string.action_check_requirements);

            confirmTextView.setText(context.getString(R.string.missing_requirement_alert_text));

            dialogBuilder.setPositiveButton(R.string.action_check_requirements, (dialog, which) -> {
                openRequirementsOrListener(listener, context, dialog, which);
            });
            // Ignore calls cancel rather than dismiss, so the cancelListener set below also fires
            // for that button.
            dialogBuilder.setNegativeButton(R.string.action_ignore, (dialog, which) -> dismissRequirementsDialog(dialog, which));
            dialogBuilder.setOnCancelListener(cancelListener);
            dialogBuilder.show();
            return true;
        }
        return false;
    }

    /**
     * A caller-supplied listener fully replaces the default of starting RequirementActivity.
     */
    private static void openRequirementsOrListener(DialogInterface.OnClickListener listener, Context context, DialogInterface dialog, int which) {
        if (listener != null) listener.onClick(dialog, which);
        else context.startActivity(new Intent(context, RequirementActivity.class));
    }

    private static void dismissRequirementsDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Cancelable accessibility dialog with no cancel callback.
     */
    public static void showAccessibilityDialog(final Context context) {
        showAccessibilityServiceDialog(context, true, null);
    }

    /**
     * One choice opens the help article; the other either opens app notification settings or asks
     * for the runtime notification permission. cancelCallback is passed through for the cancel
     * case.
     */
    public static void showNotificationPermissionDialog(final Activity activity, boolean cancelable, DialogHelper.SimpleCallback cancelCallback) {
        DialogHelper.showChoiceDialogWithCancel(activity, R.string.onboarding_label_notification_permission_title,
                R.string.onboarding_label_notification_permission_text,
                R.string.more_info, R.string.enable, cancelable, new DialogHelper.ChoiceCallback() {
                    @Override
                    public void onNegative() {
                        // When NotificationHelper reports channels, the user is sent to the
                        // settings screen; otherwise the runtime permission is requested.
                        if (NotificationHelper.hasNotificationChannels(activity))
                            SettingsHelper.openNotificationSettings(activity);
                        else
                            NotificationHelper.requestNotificationPermission(activity);
                    }

                    @Override
                    public void onPositive() {
                        String url = "https://support.example/hc/articles/360014688579";
                        SettingsHelper.openUrl(activity, url);
                    }
                }, cancelCallback);
    }

    /**
     * Returns early for a finishing Activity, so no dialog is attached to a window that is going
     * away. The message depends on the onboarding flag.
     */
    public static void showAccessibilityServiceDialog(final Context activity, boolean cancelable, DialogHelper.SimpleCallback cancelCallback) {
        if (activity instanceof Activity && ((Activity) activity).isFinishing()) return;

        DialogHelper.showChoiceDialogWithCancel(activity, R.string.app_name,
                ShowcasePrefs.isOnBoardingEnabled() ? R.string.onboarding_label_accessibility_service_text : R.string.accessibility_note,
                R.string.more_info, R.string.enable_accessibility, cancelable, new DialogHelper.ChoiceCallback() {
                    @Override
                    public void onNegative() {
                        // Opening settings also clears the onboarding flag, so later calls show
                        // the accessibility_note text instead of the onboarding text.
                        openAccessibilitySettings(activity);
                        ShowcasePrefs.setOnBoardingEnabled(false);
                    }

                    @Override
                    public void onPositive() {
                        String url = "https://support.example/hc/articles/360014688579";
                        openUrl(activity, url);
                    }
                }, cancelCallback);
    }

    /**
     * Same finishing-Activity guard as the accessibility dialog. Its single action goes to
     * openOverlaySettings.
     */
    public static void showDrawOverlayDialog(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        DialogHelper.showSimpleDialog(context, R.string.app_name,
                R.string.draw_over_note,
                R.string.ok, true, () -> openOverlaySettings(context));
    }

    /**
     * Delegates to startOverlayPermission and ignores its result.
     */
    private static void openOverlaySettings(Context context) {
        startOverlayPermission(context);
    }

    /**
     * Not cancelable, so the user has to choose OK or Cancel. OK stays disabled until the consent
     * checkbox is ticked.
     */
    public static void showSmsConsentDialog(Context context, DialogInterface.OnClickListener onYesListener, DialogInterface.OnClickListener onNoListener) {
        AlertDialog.Builder dialogBuilder = DialogHelper.createDialogBuilder(context);
        dialogBuilder.setCancelable(false);

        final LayoutInflater inflater = LayoutInflater.from(context);

        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.dialog_sms_user_consent, null);
        AppCompatCheckBox consentCheckBox = dialogView.findViewById(R.id.consent_checkbox);

        dialogBuilder.setView(dialogView);

        dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> confirmSmsConsent(consentCheckBox, onYesListener, dialog, which));
        dialogBuilder.setNeutralButton(R.string.cancel, (dialog, which) -> declineSmsConsent(onNoListener, dialog, which));

        AlertDialog dialog = dialogBuilder.show();
        // AlertDialog buttons exist only after show(), so the disabling has to come after it, not
        // on the builder.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        // Keeps OK's enabled state matched to the checkbox in both directions.
        consentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> toggleConsentButton(dialog, buttonView, isChecked));
    }

    /**
     * Because OK is only enabled while the box is ticked, the stored consent is in practice true.
     * The popup-visible flag is set on every confirm.
     */
    private static void confirmSmsConsent(AppCompatCheckBox consentCheckBox, DialogInterface.OnClickListener onYesListener, DialogInterface dialog, int which) {
        SettingsPrefs.setSmsUserConsentAccepted(consentCheckBox.isChecked());
        SettingsPrefs.setSmsUserConsentPopupVisible(true);
        if (onYesListener != null) {
            onYesListener.onClick(dialog, which);
        }
    }

    /**
     * Cancel always records consent as false, whatever the checkbox shows, and leaves the
     * popup-visible flag untouched.
     */
    private static void declineSmsConsent(DialogInterface.OnClickListener onNoListener, DialogInterface dialog, int which) {
        SettingsPrefs.setSmsUserConsentAccepted(false);
        if (onNoListener != null) {
            onNoListener.onClick(dialog, which);
        }
    }

    /**
     * Called on every checkbox change; unticking disables OK again.
     */
    private static void toggleConsentButton(AlertDialog dialog, CompoundButton buttonView, boolean isChecked) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(isChecked);
    }


    /**
     * Both buttons store the checkbox state, but only OK forwards to the listener. Cancel just
     * records the choice and closes the dialog.
     */
    public static void showMultipleSelectionDialog(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = DialogHelper.createDialogBuilder(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.alert_dontshowagain, null);

        TextView confirmTextView = dialogView.findViewById(R.id.text_view);

        final AppCompatCheckBox skip = dialogView.findViewById(R.id.skip);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(R.string.popup_multiple_selection_alert_title);
        confirmTextView.setText(R.string.popup_multiple_selection_alert_message);

        dialogBuilder.setPositiveButton(R.string.ok,
                (dialog, which) -> confirmMultipleSelection(skip, listener, dialog, which));

        dialogBuilder.setNegativeButton(R.string.cancel,
                (dialog, which) -> cancelMultipleSelection(skip, dialog, which));

        dialogBuilder.show();
    }

    /**
     * Stores the checkbox state through setWhatsappSelectionWindowVisible before the optional
     * listener runs.
     */
    private static void confirmMultipleSelection(AppCompatCheckBox skip, DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        SettingsPrefs.setWhatsappSelectionWindowVisible(skip.isChecked());
        if (listener != null) listener.onClick(dialog, which);
    }

    private static void cancelMultipleSelection(AppCompatCheckBox skip, DialogInterface dialog, int which) {
        SettingsPrefs.setWhatsappSelectionWindowVisible(skip.isChecked());
    }

    /**
     * Same two-button pattern as showMultipleSelectionDialog; here the checkbox state goes to the
     * broadcast-lists flag.
     */
    public static void showBroadcastListsDialog(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = DialogHelper.createDialogBuilder(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.alert_dontshowagain, null);

        TextView confirmTextView = dialogView.findViewById(R.id.text_view);

        final AppCompatCheckBox skip = dialogView.findViewById(R.id.skip);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(R.string.whatsapp_broadcast_lists_select_alert_title);
        confirmTextView.setText(R.string.whatsapp_broadcast_lists_select_alert_message);

        dialogBuilder.setPositiveButton(R.string.ok,
                (dialog, which) -> confirmBroadcastListSelection(skip, listener, dialog, which));

        dialogBuilder.setNegativeButton(R.string.cancel,
                (dialog, which) -> cancelBroadcastListSelection(skip, dialog, which));

        dialogBuilder.show();
    }

    /**
     * The flag is written before the listener runs, so the listener already sees the new value.
     */
    private static void confirmBroadcastListSelection(AppCompatCheckBox skip, DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        SettingsPrefs.setWhatsappBroadcastListsWindowVisible(skip.isChecked());
        if (listener != null) listener.onClick(dialog, which);
    }

    private static void cancelBroadcastListSelection(AppCompatCheckBox skip, DialogInterface dialog, int which) {
        SettingsPrefs.setWhatsappBroadcastListsWindowVisible(skip.isChecked());
    }

    /**
     * Uses its own layout but follows the same pattern: the checkbox is saved on both buttons, and
     * the listener is called only on OK.
     */
    public static void showMessengerSelectionDialog(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = DialogHelper.createDialogBuilder(context);

        final LayoutInflater inflater = LayoutInflater.from(context);

        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.alert_messenger_selection_info, null);
        TextView confirmTextView = dialogView.findViewById(R.id.text_view);

        final AppCompatCheckBox skip = dialogView.findViewById(R.id.skip);

        dialogBuilder.setView(dialogView);

        dialogBuilder.setTitle(R.string.popup_messenger_selection_alert_title);
        confirmTextView.setText(R.string.popup_messenger_selection_alert_message);

        dialogBuilder.setPositiveButton(R.string.ok,
                (dialog, which) -> confirmMessengerSelection(skip, listener, dialog, which));

        dialogBuilder.setNegativeButton(R.string.cancel,
                (dialog, which) -> cancelMessengerSelection(skip, dialog, which));

        dialogBuilder.show();
    }

    /**
     * Stores the checkbox state through setMessengerSelectionWindowVisible, then calls the
     * optional listener.
     */
    private static void confirmMessengerSelection(AppCompatCheckBox skip, DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        SettingsPrefs.setMessengerSelectionWindowVisible(skip.isChecked());
        if (listener != null) listener.onClick(dialog, which);
    }

    private static void cancelMessengerSelection(AppCompatCheckBox skip, DialogInterface dialog, int which) {
        SettingsPrefs.setMessengerSelectionWindowVisible(skip.isChecked());
    }

    /**
     * Skips the dialog when the package for actionId is not installed, or when the copy choice for
     * id 4 or id 6 was already hidden. It does so only if a listener exists; the listener is
     * called directly and the method returns false. With a null listener, those cases fall through
     * and the dialog is still shown. It returns true whenever a dialog appears.
     */
    public static boolean showDualMessengerDialog(Context context, int actionId, final DialogInterface.OnClickListener listener, final DialogInterface.OnCancelListener cancelListener) {
        final boolean isDualWhatsapp = actionId == 4;
        final boolean isDualWhatsappBusiness = actionId == 6;
        if (!AppLauncher.isInstalled(context, getMessengerPackage(actionId))) {
            if (listener != null) {
                // The listener receives a null dialog and which 0 on this path, so listeners must
                // not assume a live DialogInterface.
                listener.onClick(null, 0);
                return false;
            }
        } else if (isDualWhatsapp && SettingsPrefs.isDualWhatsappCopySelectionHidden()) {
            if (listener != null) {
                listener.onClick(null, 0);
                return false;
            }
        } else if (isDualWhatsappBusiness && SettingsPrefs.isDualWhatsappBusinessCopySelectionHidden()) {
            if (listener != null) {
                listener.onClick(null, 0);
                return false;
            }
        }

        // For an installed id other than 4 or 6, title and message stay null, and the dialog shows
        // with empty text.
        String title = null;
        String message = null;
        if (isDualWhatsapp) {
            title = context.getString(R.string.settings__label_dual_whatsapp);
            message = context.getString(R.string.settings__label_dual_whatsapp__summary);
        } else if (isDualWhatsappBusiness) {
            title = context.getString(R.string.settings__label_dual_whatsapp_business);
            message = context.getString(R.string.settings__label_dual_whatsapp_business__summary);
        }

        AlertDialog.Builder dialogBuilder = DialogHelper.createDialogBuilder(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.alert_dontshowagain, null);
        TextView confirmTextView = dialogView.findViewById(R.id.text_view);
        AppCompatCheckBox checkBox = dialogView.findViewById(R.id.skip);
        checkBox.setVisibility(View.GONE);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(title);
        confirmTextView.setText(message);

        final boolean finalDualWhatsapp = isDualWhatsapp;
        final boolean finalDualWhatsappBusiness = isDualWhatsappBusiness;
        dialogBuilder.setPositiveButton(R.string.settings__label_dual_messenger__value_app1,
                (dialog, which) -> confirmDualMessengerFirst(finalDualWhatsapp, finalDualWhatsappBusiness, listener, dialog, which));
        dialogBuilder.setNegativeButton(R.string.settings__label_dual_messenger__value_app2,
                (dialog, which) -> confirmDualMessengerSecond(finalDualWhatsapp, finalDualWhatsappBusiness, listener, dialog, which));
        dialogBuilder.setNeutralButton(R.string.cancel,
                (dialog, which) -> cancelDualMessenger(dialog, which));

        // The cancel listener fires for back presses, outside taps and the Cancel button, which
        // calls cancel.
        dialogBuilder.setOnCancelListener(cancelListener);
        // The dismiss listener runs after any close, including cancel, so the choice is hidden for
        // later calls after a single showing, whatever the user picked.
        dialogBuilder.setOnDismissListener(dialog -> onDualMessengerDismiss(finalDualWhatsapp, finalDualWhatsappBusiness, dialog));

        dialogBuilder.show();
        return true;
    }

    /**
     * Stores copy index 0 for the matching id, calls the listener, then dismisses, which also
     * triggers onDualMessengerDismiss.
     */
    private static void confirmDualMessengerFirst(boolean dualWhatsapp, boolean dualWhatsappBusiness, DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        if (dualWhatsapp) {
            SettingsPrefs.setDualWhatsappCopy(0);
        } else if (dualWhatsappBusiness) {
            SettingsPrefs.setDualWhatsappBusinessCopy(0);
        }
        if (listener != null) listener.onClick(dialog, which);
        dialog.dismiss();
    }

    /**
     * Stores copy index 1; the rest of the flow matches confirmDualMessengerFirst.
     */
    private static void confirmDualMessengerSecond(boolean dualWhatsapp, boolean dualWhatsappBusiness, DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        if (dualWhatsapp) {
            SettingsPrefs.setDualWhatsappCopy(1);
        } else if (dualWhatsappBusiness) {
            SettingsPrefs.setDualWhatsappBusinessCopy(1);
        }
        if (listener != null) listener.onClick(dialog, which);
        dialog.dismiss();
    }

    /**
     * cancel rather than dismiss, so the caller's cancelListener runs.
     */
    private static void cancelDualMessenger(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Only ids 4 and 6 set a hidden flag; for other ids the dismiss changes nothing.
     */
    private static void onDualMessengerDismiss(boolean dualWhatsapp, boolean dualWhatsappBusiness, DialogInterface dialog) {
        if (dualWhatsapp) {
            SettingsPrefs.setDualWhatsappCopySelectionHidden(true);
        } else if (dualWhatsappBusiness) {
            SettingsPrefs.setDualWhatsappBusinessCopySelectionHidden(true);
        }
    }

    /**
     * Opens the generic overlay permission screen without a package URI and without a resolve
     * check. The return value is always false.
     */
    public static boolean startOverlayPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        context.startActivity(intent);
        return false;
    }
}
