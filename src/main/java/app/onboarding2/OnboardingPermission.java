/*
 * Describes the permissions an onboarding flow asks for, and supplies the icon, title, body and
 * hint shown for each. Text comes from string resources resolved through
 * MyApplication.i().getString, so the application instance must exist before any text method runs.
 * listedPermissions fixes which permissions are listed and in what order, and fromIndex turns a
 * list position back into a permission. Hints for several permissions depend on a Checklist whose
 * step methods return string resource ids.
 */
package app.onboarding2;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import checklist.Checklist;

import java.util.ArrayList;

public enum OnboardingPermission {

    STORAGE_PERMISSION,
    NOTIFICATION_PERMISSION,
    ACCESSIBILITY_PERMISSION,
    APPEAR_ON_TOP_PERMISSION,
    CONTACTS_PERMISSION,
    LOCATION_PERMISSION,
    BATTERY_OPTIMIZATION,
    AUTO_START_PERMISSION;
    /**
     * Seven of the eight constants, in display order. STORAGE_PERMISSION is left out, so fromIndex
     * never yields it, though the lookup methods still handle it. Position 0 is
     * NOTIFICATION_PERMISSION and position 6 is AUTO_START_PERMISSION.
     */
    public static ArrayList<OnboardingPermission> listedPermissions = new ArrayList<OnboardingPermission>() {{
        add(NOTIFICATION_PERMISSION);
        add(ACCESSIBILITY_PERMISSION);
        add(APPEAR_ON_TOP_PERMISSION);
        add(CONTACTS_PERMISSION);
        add(LOCATION_PERMISSION);
        add(BATTERY_OPTIMIZATION);
        add(AUTO_START_PERMISSION);
    }};

    /**
     * Every constant has a case, so the trailing return 0 is reached only by a constant added
     * without one. A null argument throws NullPointerException at the switch. getTitle and
     * getBodyText follow the same pattern but end in null instead of 0.
     */
    public static int getIconResId(OnboardingPermission permission) {
        switch (permission) {
            case STORAGE_PERMISSION:
                return R.drawable.ic_onboarding_storage_files;
            case NOTIFICATION_PERMISSION:
                return R.drawable.ic_onboarding_notifications;
            case ACCESSIBILITY_PERMISSION:
                return R.drawable.ic_onboarding_accessibility;
            case APPEAR_ON_TOP_PERMISSION:
                return R.drawable.ic_onboarding_appear_on_top;
            case CONTACTS_PERMISSION:
                return R.drawable.ic_onboarding_contacts;
            case LOCATION_PERMISSION:
                return R.drawable.ic_onboarding_location;
            case BATTERY_OPTIMIZATION:
                return R.drawable.ic_onboarding_battery_optimization;
            case AUTO_START_PERMISSION:
                return R.drawable.ic_onboarding_auto_start;
        }
        return 0;
    }

    public static String getTitle(OnboardingPermission permission) {
        switch (permission) {
            case STORAGE_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_storage_permission_title);
            case NOTIFICATION_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_notification_permission_title);
            case ACCESSIBILITY_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_accessibility_service_title);
            case APPEAR_ON_TOP_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_draw_over_permission_title);
            case CONTACTS_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_contacts_permission_title);
            case LOCATION_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_location_permission_title);
            case BATTERY_OPTIMIZATION:
                return MyApplication.i().getString(R.string.onboarding_label_disable_battery_optimization_title);
            case AUTO_START_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_auto_start_permission_title);
        }
        return null;
    }

    public static String getBodyText(OnboardingPermission permission) {
        switch (permission) {
            case STORAGE_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_storage_permission_text);
            case NOTIFICATION_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_notification_permission_text);
            case ACCESSIBILITY_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_accessibility_service_text);
            case APPEAR_ON_TOP_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_draw_over_permission_text);
            case CONTACTS_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_contacts_permission_text);
            case LOCATION_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_location_permission_text);
            case BATTERY_OPTIMIZATION:
                return MyApplication.i().getString(R.string.onboarding_label_disable_battery_optimization_text);
            case AUTO_START_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_auto_start_permission_text);
        }
        return null;
    }

    /**
     * Valid positions are 0 to 6, matching listedPermissions; any other value makes ArrayList.get
     * throw IndexOutOfBoundsException.
     */
    public static OnboardingPermission fromIndex(int adapterPosition) {
        return listedPermissions.get(adapterPosition);
    }
    /**
     * Returns null for STORAGE, CONTACTS and LOCATION, and a fixed draw-over hint for
     * APPEAR_ON_TOP. For NOTIFICATION, ACCESSIBILITY and BATTERY_OPTIMIZATION it returns the
     * string whose id manufacturerDetails supplies. manufacturerDetails is dereferenced only in
     * those three branches and in AUTO_START, so it may be null for the other four permissions.
     */
    public static String getHintText(OnboardingPermission permission, Checklist manufacturerDetails) {
        switch (permission) {
            case STORAGE_PERMISSION:
                break;
            case NOTIFICATION_PERMISSION:
                return MyApplication.i().getString(manufacturerDetails.getNotificationSettingsStep());
            case ACCESSIBILITY_PERMISSION:
                return MyApplication.i().getString(manufacturerDetails.getAccessibilityStep());
            case APPEAR_ON_TOP_PERMISSION:
                return MyApplication.i().getString(R.string.onboarding_label_draw_over_permission_hint);
            case CONTACTS_PERMISSION:
                break;
            case LOCATION_PERMISSION:
                break;
            case BATTERY_OPTIMIZATION:
                return MyApplication.i().getString(manufacturerDetails.getBatteryOptimizationStep());
            case AUTO_START_PERMISSION:
                // Only a nonzero step id is resolved here; getAutoStartStep is called twice, once
                // to test the id and once to resolve it.
                if(manufacturerDetails.getAutoStartStep() != 0){
                    return MyApplication.i().getString(manufacturerDetails.getAutoStartStep());
                }
                // Without a manufacturer-specific step, the draw-over hint is shown
                return MyApplication.i().getString(R.string.onboarding_label_draw_over_permission_hint);
        }
        return null;
    }
}
