package install;

import android.content.Context;
import android.content.pm.PackageManager;

import app.common.SettingsHelper;

/**
 * Tells whether the messenger apps the schedule forms send through are installed.
 */
public final class AppInstallChecker {

    private AppInstallChecker() {
    }

    /**
     * Whether the messenger for a service id is installed: 4 WhatsApp, 6 WhatsApp Business,
     * 8 Telegram, 9 Messenger. Ids without a messenger give false.
     */
    public static boolean isAppInstalled(Context context, int messengerId) {
        return isPackageInstalled(context, SettingsHelper.getMessengerPackage(messengerId));
    }

    public static boolean isWhatsAppBusinessInstalled(Context context) {
        return isAppInstalled(context, 6);
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
