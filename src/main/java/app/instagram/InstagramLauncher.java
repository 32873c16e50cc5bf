package app.instagram;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.scheduler.base.AutomationService;

import app.analytics2.CrashReporter;
import app.common.SettingsHelper;

/**
 * Launches the Instagram app and starts the automation service.
 */
public class InstagramLauncher {

    /**
     * Whether Instagram is installed and its main activity can be resolved.
     */
    public static boolean isInstagramInstalled(Context context) {
        // Any exception from the lookup counts as not installed.
        try {
            context.getPackageManager().getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
        } catch (Exception packageMissing) {
            packageMissing.printStackTrace();
            return false;
        }
        // Being installed is not enough; the explicit MainActivity component must also resolve.
        Intent mainActivityIntent = new Intent();
        mainActivityIntent.setComponent(new ComponentName("com.instagram.android",
                "com.instagram.mainactivity.MainActivity"));
        return mainActivityIntent.resolveActivity(context.getPackageManager()) != null ? true : false;
    }

    /**
     * Opens Instagram through its launch intent, falling back to its main activity. If that
     * fails too, the error is reported and, when the accessibility service is enabled, the
     * automation is stopped.
     */
    public static void openInstagram(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // The fallback below runs only when this lookup throws NameNotFoundException. A null
            // launch intent opens nothing and reports nothing.
            packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
            Intent launchIntent = packageManager.getLaunchIntentForPackage("com.instagram.android");
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            try {
                Intent mainActivityIntent = new Intent();
                mainActivityIntent.setComponent(new ComponentName("com.instagram.android",
                        "com.instagram.mainactivity.MainActivity"));
                if (mainActivityIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(mainActivityIntent);
                }
            } catch (Exception openFailed) {
                CrashReporter.logException(openFailed);
                // The toast shows the original lookup error's message, while the crash report
                // receives openFailed.
                SettingsHelper.postToastText(context, e.getMessage());
                if (SettingsHelper.isAccessibilityServiceEnabled(context)) {
                    runAutomation(false);
                }
            }
        }
    }

    /** Starts the automation and opens Instagram, or shows a note when Instagram is missing. */
    public static void launchInstagramAutomation(Activity activity) {
        // Checked first, so the automation service is never enabled when Instagram is missing.
        if (!isInstagramInstalled(activity)) {
            SettingsHelper.postToastResource(activity, R.string.instagram_not_installed_note);
            return;
        }
        try {
            // Automation is enabled before Instagram opens, and init runs only after
            // both succeed. Any exception turns automation off again when the accessibility
            // service is enabled.
            startAutomation(true, activity);
            openInstagram(activity);
            AutomationService.init();
        } catch (Exception startFailed) {
            CrashReporter.logException(startFailed);
            SettingsHelper.postToastText(activity, startFailed.getMessage());
            if (SettingsHelper.isAccessibilityServiceEnabled(activity)) {
                runAutomation(false);
            }
        }
    }

    /** Starts (or stops) the automation service. */
    public static void runAutomation(boolean enable) {
        startAutomation(enable, null);
    }

    /**
     * activity may be null, as runAutomation passes. The target app is set again on every call,
     * including when disabling.
     */
    public static void startAutomation(boolean enable, Activity activity) {
        AutomationService service = AutomationService.getInstance();
        service.setTargetApp(10);
        service.setRunning(enable, activity);
    }
}
