package app.config;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.common.SettingsHelper;

/**
 * The setup requirements of one device family, one ConfigEntry per slot. As with ConfigEntry the
 * slot names do not describe their content; DeviceRequirements fills them as: idle =
 * accessibility, not-roaming = battery optimization, screen-on = draw over, location =
 * notifications, allow-when-interactive = screen lock, not-metered = battery saver,
 * other-permissions = vendor pop-up permissions, auto-start = auto start, support = lock screen
 * overlay. Empty slots are null.
 */
public class ConfigRules {

    private ConfigEntry accessibility;
    private ConfigEntry batteryOptimization;
    private ConfigEntry drawOver;
    private ConfigEntry notifications;
    private ConfigEntry screenLock;
    private ConfigEntry batterySaver;
    private ConfigEntry otherPermissions;
    private ConfigEntry autoStart;
    private ConfigEntry lockScreenOverlay;

    /**
     * True when every requirement of this set that the app can read back is met: accessibility
     * service, battery optimization exemption, draw over other apps and notifications. The vendor
     * screens (battery saver, other permissions, auto start, lock screen overlay) cannot be read
     * and never fail the check. With strict set, a secure screen lock also fails it, because the
     * automation cannot get past it.
     */
    public boolean isAllowed(Context context, boolean strict) {
        if (accessibility != null && !SettingsHelper.isAccessibilityServiceEnabled(context)) {
            return false;
        }
        if (batteryOptimization != null && SettingsHelper.isBatteryOptimizationEnabled(context)) {
            return false;
        }
        if (drawOver != null && !SettingsHelper.canDrawOverlays(context)) {
            return false;
        }
        if (notifications != null && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        return !strict || screenLock == null || !SettingsHelper.isKeyguardSecure(context);
    }

    /**
     * Same test as isAllowed; this is the name the requirements dialog uses.
     */
    public boolean check(Context context, boolean strict) {
        return isAllowed(context, strict);
    }

    public ConfigEntry getRequireIdle() {
        return accessibility;
    }

    public void setRequireIdle(ConfigEntry accessibility) {
        this.accessibility = accessibility;
    }

    public ConfigEntry getRequireNotRoaming() {
        return batteryOptimization;
    }

    public void setRequireNotRoaming(ConfigEntry batteryOptimization) {
        this.batteryOptimization = batteryOptimization;
    }

    public ConfigEntry getRequireScreenOn() {
        return drawOver;
    }

    public void setRequireScreenOn(ConfigEntry drawOver) {
        this.drawOver = drawOver;
    }

    public ConfigEntry getRequireLocation() {
        return notifications;
    }

    public void setRequireLocation(ConfigEntry notifications) {
        this.notifications = notifications;
    }

    public ConfigEntry getAllowWhenInteractive() {
        return screenLock;
    }

    public void setAllowWhenInteractive(ConfigEntry screenLock) {
        this.screenLock = screenLock;
    }

    public ConfigEntry getRequireNotMetered() {
        return batterySaver;
    }

    public void setRequireNotMetered(ConfigEntry batterySaver) {
        this.batterySaver = batterySaver;
    }

    public ConfigEntry getRequireOtherPermissions() {
        return otherPermissions;
    }

    public void setRequireOtherPermissions(ConfigEntry otherPermissions) {
        this.otherPermissions = otherPermissions;
    }

    public ConfigEntry getRequireAutoStart() {
        return autoStart;
    }

    public void setRequireAutoStart(ConfigEntry autoStart) {
        this.autoStart = autoStart;
    }

    public ConfigEntry getRequireSupport() {
        return lockScreenOverlay;
    }

    public void setRequireSupport(ConfigEntry lockScreenOverlay) {
        this.lockScreenOverlay = lockScreenOverlay;
    }
}
