package device;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the vendor power saving screen where background limits for this app are set.
 */
public class PowerSaverSettings {

    /**
     * Tries the known vendor screens in turn and starts the first that exists. Returns true
     * only when one of them was started.
     */
    public static boolean open(Context context) {
        // Xiaomi: battery saver of this app
        Intent miui = VendorPermissionSettings.component("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        miui.putExtra("package_name", context.getPackageName());
        miui.putExtra("package_label", context.getApplicationInfo().loadLabel(context.getPackageManager()));

        return VendorPermissionSettings.startFirstAvailable(context,
                miui,
                // vivo / iQOO: high background power consumption
                VendorPermissionSettings.component("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"),
                VendorPermissionSettings.component("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity"),
                // Huawei / Honor
                VendorPermissionSettings.component("com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.HwPowerManagerActivity"),
                // Samsung
                VendorPermissionSettings.component("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"));
    }
}
