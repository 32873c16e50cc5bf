package device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Opens vendor permission screens that have no public settings action. Each method tries the
 * known screens in turn and starts the first one that exists on this device.
 */
public class VendorPermissionSettings {

    /**
     * Opens the vendor editor for extra app permissions such as pop-up windows and showing on the
     * lock screen. Returns true only when one of the screens was started.
     */
    public static boolean openPopupPermissionEditor(Context context) {
        String packageName = context.getPackageName();

        // MIUI: "Other permissions" of this app
        Intent miuiEditor = new Intent("miui.intent.action.APP_PERM_EDITOR");
        miuiEditor.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        miuiEditor.putExtra("extra_pkgname", packageName);

        Intent miuiAppEditor = new Intent("miui.intent.action.APP_PERM_EDITOR");
        miuiAppEditor.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        miuiAppEditor.putExtra("extra_pkgname", packageName);

        // vivo: permission details of this app
        Intent vivoEditor = component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        vivoEditor.putExtra("packagename", packageName);

        // ColorOS: floating window list
        Intent oppoEditor = component("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");

        return startFirstAvailable(context, miuiEditor, miuiAppEditor, vivoEditor, oppoEditor);
    }

    /**
     * Opens the vendor auto-start (launch) manager. Returns true only when one of the screens was
     * started.
     */
    public static boolean openAutoStartSettings(Context context) {
        return startFirstAvailable(context,
                // Xiaomi
                component("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                // Huawei / Honor
                component("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
                component("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
                // OPPO / realme
                component("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
                component("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
                component("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
                // vivo / iQOO
                component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
                component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
                // Letv
                component("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
                // Asus
                component("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"),
                // Infinix / Tecno / itel
                component("com.transsion.phonemaster", "com.cyin.himgr.autostart.AutoStartActivity"));
    }

    static Intent component(String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }

    /**
     * Starts the first intent that the system accepts. The intents are not resolved beforehand,
     * because from Android 11 other apps' components are hidden from package queries; a screen
     * that is missing or refuses to start (not exported) just moves on to the next one.
     */
    static boolean startFirstAvailable(Context context, Intent... intents) {
        for (Intent intent : intents) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception ignored) {
                // ActivityNotFoundException or SecurityException: try the next screen
            }
        }
        return false;
    }
}
