/*
 * Checks and launches packages across the device's user profiles through UserManager and
 * LauncherApps. getProfileIndex maps the two WhatsApp packages to a stored copy index from
 * SettingsPrefs. launchInProfile uses that index to pick a profile and start the package's first
 * launcher activity there, and retries in the calling process's own profile if that fails. The
 * named launchers wrap launchInProfile, and isInstalled asks PackageManager.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.List;

import storage2.SettingsPrefs;

public class AppLauncher {

    /**
     * Every package except the two WhatsApp ones gets 0, the first profile in UserManager's list.
     * For example, with the WhatsApp copy setting at 1, com.whatsapp resolves to the second
     * profile.
     */
    public static int getProfileIndex(String packageName) {
        if ("com.whatsapp".equals(packageName)) {
            return SettingsPrefs.getDualWhatsappCopy();
        } else if ("com.whatsapp.w4b".equals(packageName)) {
            return SettingsPrefs.getDualWhatsappBusinessCopy();
        } else if ("com.facebook.orca".equals(packageName)) {
            return 0;
        } else if ("org.telegram.messenger".equals(packageName)) {
            return 0;
        }
        return 0;
    }

    /**
     * True only when there are at least two profiles and each one lists a launcher activity for
     * the package; a device with a single profile always gets false.
     */
    public static boolean isInAllProfiles(Context context, String packageName) {
        boolean inAllProfile = false;
        final UserManager manager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        final LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (manager.getUserProfiles().size() > 1)
            inAllProfile = true;
        for (UserHandle profile : manager.getUserProfiles()) {
            inAllProfile &= !launcher.getActivityList(packageName, profile).isEmpty();
        }
        return inAllProfile;
    }

    public static boolean launchInProfile(Context context, String packageName) {
        final UserManager manager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        final LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        List<UserHandle> profiles = manager.getUserProfiles();
        if (profiles.isEmpty()) {
            return false;
        }
        // With a single profile this returns false and makes no launch attempt.
        boolean launchable = (manager.getUserProfiles().size() > 1);
        if (!launchable) return false;
        // The index is used directly as a position in the profile list, so it must be below the
        // list's size.
        int index = getProfileIndex(packageName);
        List<LauncherActivityInfo> mainActivities = launcher.getActivityList(packageName, profiles.get(index));
        if (mainActivities.isEmpty())
            return false;
        // Only the first launcher activity returned for that profile is started.
        ComponentName activity = new ComponentName(packageName, mainActivities.get(0).getName());
        try {
            launcher.startMainActivity(activity, profiles.get(index), null, null);
            return true;
        } catch (Exception e2) {
            // Fall back to the profile of the current process
            try {
                launcher.startMainActivity(activity, Process.myUserHandle(), null, null);
                return true;
            } catch (Exception e3) {
                return false;
            }
        }
    }

    public static boolean launchFacebookMessenger(Context context) {
        return launchInProfile(context, "com.facebook.orca");
    }

    public static boolean launchWhatsApp(Context context, boolean business) {
        return launchInProfile(context, business ? "com.whatsapp.w4b" : "com.whatsapp");
    }

    /**
     * A null package name counts as not installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (packageName == null) return false;
        try {
            // Flags 0 request no extra package details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
