package device;

import android.os.Build;

import java.util.Locale;

/**
 * Tells device families apart by Build.MANUFACTURER and Build.BRAND. Both values are compared in
 * lower case against fixed name lists, and a device matches a family when either value is on its
 * list. A device can match several checks, so callers decide precedence by the order they ask in.
 */
public class DeviceDetector {

    private static final String[] XIAOMI = {"xiaomi"};
    private static final String[] XIAOMI_SUB_BRANDS = {"redmi", "poco"};
    /**
     * Xiaomi-made devices that report another brand name.
     */
    private static final String[] XIAOMI_ALIASES = {"mi", "blackshark"};
    private static final String[] HUAWEI = {"huawei", "honor"};
    private static final String[] OPPO = {"oppo"};
    private static final String[] REALME = {"realme"};
    private static final String[] VIVO = {"vivo", "iqoo"};
    private static final String[] ONEPLUS = {"oneplus"};
    private static final String[] SAMSUNG = {"samsung"};
    private static final String[] PIXEL = {"google"};
    private static final String[] INFINIX = {"infinix"};
    private static final String[] TECNO = {"tecno"};
    private static final String[] ITEL = {"itel"};
    /**
     * Chinese-owned makers that ship a close-to-stock Android, so they get the default
     * requirements instead of the generic Chinese set.
     */
    private static final String[] DEFAULT_ALIASES = {"motorola", "lenovo"};
    /**
     * Chinese makers without a set of their own. The Transsion brands (Infinix, Tecno) are left
     * out so that they reach their own checks.
     */
    private static final String[] OTHER_CHINESE = {"realme", "meizu", "zte", "nubia", "letv", "leeco",
            "coolpad", "gionee", "tcl", "umidigi", "doogee", "ulefone", "blackview", "oukitel", "cubot"};
    private static final String[] ASUS = {"asus"};
    private static final String[] LETV = {"letv", "leeco"};
    private static final String[] NOKIA = {"nokia", "hmd global"};
    private static final String[] MEIZU = {"meizu"};

    /**
     * Null-safe lower-case form of a Build field.
     */
    private static String normalize(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean matches(String[] names) {
        String manufacturer = normalize(Build.MANUFACTURER);
        String brand = normalize(Build.BRAND);
        for (String name : names) {
            if (name.equals(manufacturer) || name.equals(brand)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return matches(XIAOMI);
    }

    public static boolean isXiaomiSubBrand() {
        return matches(XIAOMI_SUB_BRANDS);
    }

    public static boolean isXiaomiAliasDevice() {
        return matches(XIAOMI_ALIASES);
    }

    public static boolean isHuawei() {
        return matches(HUAWEI);
    }

    public static boolean isOppo() {
        return matches(OPPO);
    }

    public static boolean isVivo() {
        return matches(VIVO);
    }

    public static boolean isOnePlus() {
        return matches(ONEPLUS);
    }

    public static boolean isSamsung() {
        return matches(SAMSUNG);
    }

    public static boolean isMotorola() {
        return matches(new String[]{"motorola"});
    }

    public static boolean isPixel() {
        return matches(PIXEL);
    }

    public static boolean isInfinix() {
        return matches(INFINIX);
    }

    public static boolean isTecno() {
        return matches(TECNO);
    }

    public static boolean isDefaultAliasDevice() {
        return matches(DEFAULT_ALIASES);
    }

    public static boolean isOtherChineseDevice() {
        return matches(OTHER_CHINESE);
    }

    /**
     * Xiaomi and its sub-brands, whose system kills background work unless the app is allowed in
     * several vendor screens.
     */
    public static boolean isStrictVendorDevice() {
        return isXiaomi() || isXiaomiSubBrand() || isXiaomiAliasDevice();
    }

    /**
     * Huawei and Honor, where apps must be allowed in the vendor's launch manager to keep running.
     */
    public static boolean isRestrictedDevice() {
        return isHuawei();
    }

    /**
     * Makers with a vendor auto-start manager that VendorPermissionSettings can open.
     */
    public static boolean hasAutoStartManager() {
        return isOppo() || matches(REALME) || isVivo() || matches(ASUS) || matches(LETV)
                || isInfinix() || isTecno() || matches(ITEL);
    }

    /**
     * Devices with a per-app battery saver screen (Xiaomi family) that PowerSaverSettings opens.
     */
    public static boolean hasPowerSaverScreen() {
        return isStrictVendorDevice();
    }

    /**
     * Devices with a background power consumption screen (vivo, iQOO) that PowerSaverSettings
     * opens.
     */
    public static boolean hasBackgroundPowerScreen() {
        return isVivo();
    }

    /**
     * Samsung sets battery use per app on the app details screen.
     */
    public static boolean usesAppDetailsForBattery() {
        return matches(SAMSUNG);
    }

    /**
     * OnePlus sets battery use per app on the app info screen.
     */
    public static boolean usesAppInfoForBattery() {
        return isOnePlus();
    }

    /**
     * Vendor battery managers with no screen that can be opened directly, so the user has to go
     * there from the main settings screen.
     */
    public static boolean hasBatterySettingsInSystem() {
        return matches(NOKIA) || matches(MEIZU);
    }

    /**
     * ColorOS devices, whose new-password screen does not open correctly for other apps.
     */
    public static boolean isPasswordIntentUnsupported() {
        return isOppo() || matches(REALME);
    }

    /**
     * vivo and iQOO, which keep the lock screen settings away from other apps.
     */
    public static boolean isPasswordSettingsRestricted() {
        return isVivo();
    }
}
