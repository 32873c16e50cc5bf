package device;

/**
 * The device families under the names ChecklistProvider asks for: the Xiaomi sub-brands (Redmi,
 * POCO) and the Xiaomi-made devices that report another brand.
 */
public class DeviceUtils extends DeviceDetector {

    public static boolean isXiaomiAlt() {
        return isXiaomiSubBrand();
    }

    public static boolean isXiaomiVariant() {
        return isXiaomiAliasDevice();
    }
}
