/*
 * Stores user settings and UI flags in their own SharedPreferences file, reached through a lazily
 * created singleton. Each value sits under getKey's package-prefixed name, and each getter has its
 * own default for that key. Most members are a plain put/get pair, but a few encode extra data:
 * the app-update popup keeps a day of the year, the phone-number view a "<version>,<flag>" string
 * and the OTP wait a "<time>,<seconds>" string. Writes use apply, so they reach memory at once and
 * disk later.
 */
package storage2;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldabex.sqedit.MyApplication;

import java.util.Calendar;

/**
 * Stores user settings prefs.
 */

@SuppressWarnings("unused")
public class SettingsPrefs {

    private static SettingsPrefs instance;
    private final SharedPreferences prefs;

    private SettingsPrefs() {
        prefs = MyApplication.getContext().getSharedPreferences("com.teldabex.sqedit_setting_store_prefs", Context.MODE_PRIVATE);
    }

    private static SettingsPrefs createInstance() {
        return instance = new SettingsPrefs();
    }

    private static SettingsPrefs getInstance() {
        return instance == null ? createInstance() : instance;
    }

    static String getKey(String key) {
        // Uses the same prefix scheme as the other prefs classes, so a short key maps to the same
        // full name in each of them, while each class still writes to its own file.
        return String.format("%1$s_%2$s", "com.teldabex.sqedit", key);
    }

    /**
     * Returns the two per-user values to their fresh-install state; all other settings here are
     * left as they are.
     */
    public static void resetUserState() {
        // A null country code makes the editor remove the key, so getUserCountryCode then returns
        // its null default; groups caching is flagged as pending again.
        setUserCountryCode(null);
        setGroupsInitialCachingPending(true);
    }

    public static void setAccessibilityServicePopupFlag(boolean flag) {
        getInstance().prefs.edit().putBoolean(getKey("enable_accessibility_service_popup_flag"), flag).apply();
    }

    public static void setPostQueueEnabled(boolean flag) {
        getInstance().prefs.edit().putBoolean(getKey("post_queue_enabled"), flag).apply();
    }

    public static boolean isPostQueueEnabled() {
        // The queue is on by default until false is stored.
        return getInstance().prefs.getBoolean(getKey("post_queue_enabled"), true);
    }

    public static void setUserCountryCode(String countryCode) {
        // Passing null removes the entry instead of storing a value.
        getInstance().prefs.edit().putString(getKey("user_country_code"), countryCode).apply();
    }

    public static String getUserCountryCode() {
        return getInstance().prefs.getString(getKey("user_country_code"), null);
    }

    public static boolean isAccessibilityServicePopupFlag() {
        // Unset reads as true, so the accessibility popup flag stays on until false is stored.
        return getInstance().prefs.getBoolean(getKey("enable_accessibility_service_popup_flag"), true);
    }


    public static void setDualWhatsappBusinessCopy(int type) {
        getInstance().prefs.edit().putInt(getKey("dual_whatsapp_business_copy"), type).apply();
    }

    public static int getDualWhatsappBusinessCopy() {
        // Returns 0 when nothing was stored.
        return getInstance().prefs.getInt(getKey("dual_whatsapp_business_copy"), 0);
    }

    public static boolean isDualWhatsappBusinessCopySelectionHidden() {
        // Kept under its own key, independent of isDualWhatsappCopySelectionHidden.
        return getInstance().prefs.getBoolean(getKey("dual_whatsapp_business_copy_selection_window_hidden"), false);
    }

    public static void setDualWhatsappBusinessCopySelectionHidden(boolean flag) {
        getInstance().prefs.edit().putBoolean(getKey("dual_whatsapp_business_copy_selection_window_hidden"), flag).apply();
    }

    public static boolean isDualWhatsappSelectionInverted() {
        return getInstance().prefs.getBoolean(getKey("dual_whatsapp_selection_inverted"), false);
    }

    public static void setDualWhatsappSelectionInverted(boolean inverted) {
        getInstance().prefs.edit().putBoolean(getKey("dual_whatsapp_selection_inverted"), inverted).apply();
    }

    public static boolean isCancelAllWorkers() {
        // Reads as true until setCancelAllWorkers(false) is stored.
        return getInstance().prefs.getBoolean(getKey("cancel_all_workers"), true);
    }

    public static void setCancelAllWorkers(boolean cancelAllWorkers) {
        getInstance().prefs.edit().putBoolean(getKey("cancel_all_workers"), cancelAllWorkers).apply();
    }

    public static int getInterstitialAdCounter() {
        return getInstance().prefs.getInt(getKey("interstitial_ad_counter"), 0);
    }

    public static void resetInterstitialAdCounter() {
        // Resets the counter to 0, the same value an unset counter reads as.
        getInstance().prefs.edit().putInt(getKey("interstitial_ad_counter"), 0).apply();
    }

    public static void incrementInterstitialAdCounter() {
        // Reads the current count and stores it plus one, so 0 becomes 1. The read and the write
        // are separate steps, not one atomic step.
        getInstance().prefs.edit().putInt(getKey("interstitial_ad_counter"), getInterstitialAdCounter() + 1).apply();
    }

    public static void setDualWhatsappCopySelectionHidden(boolean dualWhatsappCopySelectionHidden) {
        getInstance().prefs.edit().putBoolean(getKey("dual_whatsapp_copy_selection_window_hidden"), dualWhatsappCopySelectionHidden).apply();
    }

    public static void setDualWhatsappCopy(int packageCopy) {
        getInstance().prefs.edit().putInt(getKey("dual_whatsapp_copy"), packageCopy).apply();
    }

    public static int getDualWhatsappCopy() {
        // Uses a separate key from getDualWhatsappBusinessCopy; both read 0 when unset.
        return getInstance().prefs.getInt(getKey("dual_whatsapp_copy"), 0);
    }

    public static boolean isDualWhatsappCopySelectionHidden() {
        return getInstance().prefs.getBoolean(getKey("dual_whatsapp_copy_selection_window_hidden"), false);
    }

    public static void setSendingSpeed(int sendingSpeed) {
        getInstance().prefs.edit().putInt(getKey("sending_speed"), sendingSpeed).apply();
    }

    public static int getSendingSpeed() {
        // Defaults to 1 when no speed was stored.
        return getInstance().prefs.getInt(getKey("sending_speed"), 1);
    }

    public static void setAppLanguage(String lang) {
        getInstance().prefs.edit().putString(getKey("app_language"), lang).apply();
    }

    public static String getAppLanguage() {
        // Null means no language was chosen; setAppLanguage(null) returns to that state.
        return getInstance().prefs.getString(getKey("app_language"), null);
    }

    public static void setAutoLockEnabled(boolean autoLockEnabled) {
        getInstance().prefs.edit().putBoolean(getKey("auto_lock_enabled"), autoLockEnabled).apply();
    }

    public static boolean isAutoLockEnabled() {
        // Auto lock stays off until it is enabled.
        return getInstance().prefs.getBoolean(getKey("auto_lock_enabled"), false);
    }

    public static boolean isClock24HourEnabled() {
        return getInstance().prefs.getBoolean(getKey("clock_24hour_enabled"), false);
    }

    public static void setClock24HourEnabled(boolean clock24HourEnabled) {
        getInstance().prefs.edit().putBoolean(getKey("clock_24hour_enabled"), clock24HourEnabled).apply();
    }

    public static boolean isCountdownEnabled() {
        // The countdown is on by default.
        return getInstance().prefs.getBoolean(getKey("countdown_enabled"), true);
    }

    public static void setCountdownEnabled(boolean countdownEnabled) {
        getInstance().prefs.edit().putBoolean(getKey("countdown_enabled"), countdownEnabled).apply();
    }

    public static boolean isDevModeUnlocked() {
        // Stays false until setDevModeUnlocked(true) is stored.
        return getInstance().prefs.getBoolean(getKey("dev_mode_unlocked"), false);
    }

    public static void setDevModeUnlocked(boolean devModeUnlocked) {
        getInstance().prefs.edit().putBoolean(getKey("dev_mode_unlocked"), devModeUnlocked).apply();
    }

    public static void setDeviceLockPassword(String deviceLockPassword) {
        getInstance().prefs.edit().putString(getKey("device_lock_password"), deviceLockPassword).apply();
    }

    public static String getDeviceLockPassword() {
        // Returns null when nothing was stored.
        return getInstance().prefs.getString(getKey("device_lock_password"), null);
    }

    public static boolean isAppUpdatePopupDue() {
        // The default of 0 never equals a DAY_OF_YEAR value, which runs from 1 to 366, so the
        // popup is due before it has ever been shown.
        int lastUpdatePopupDay = getInstance().prefs.getInt(getKey("show_app_update_flexible_popup"), 0);
        Calendar calendar = Calendar.getInstance();
        int todayDay = calendar.get(Calendar.DAY_OF_YEAR);

        // Only the day of the year is compared. After the popup is shown on day 45, it is not due
        // again that day but is due on day 46, and day 45 of the next year reads as not due.
        return todayDay != lastUpdatePopupDay;
    }

    public static void setAppUpdatePopupShownToday() {
        Calendar calendar = Calendar.getInstance();
        // Stores today's day of the year in the default time zone; isAppUpdatePopupDue compares
        // against this value.
        int todayDay = calendar.get(Calendar.DAY_OF_YEAR);
        getInstance().prefs.edit().putInt(getKey("show_app_update_flexible_popup"), todayDay).apply();
    }


    public static boolean isGroupsInitialCachingPending() {
        // Defaults to true, so initial caching counts as pending until false is stored;
        // resetUserState sets it back to true.
        return getInstance().prefs.getBoolean(getKey("groups_initial_caching_pending"), true);
    }

    public static void setGroupsInitialCachingPending(boolean pending) {
        getInstance().prefs.edit().putBoolean(getKey("groups_initial_caching_pending"), pending).apply();
    }


    public static boolean isWhatsappBroadcastListsWindowVisible() {
        // The selection window visibility flags here all default to hidden (false).
        return getInstance().prefs.getBoolean(getKey("whatsapp_broadcast_lists_selection_window_visibility"), false);
    }

    public static void setWhatsappBroadcastListsWindowVisible(boolean visible) {
        getInstance().prefs.edit().putBoolean(getKey("whatsapp_broadcast_lists_selection_window_visibility"), visible).apply();
    }

    public static boolean isCsvSelectionWindowVisible() {
        return getInstance().prefs.getBoolean(getKey("csv_selection_window_visibility"), false);
    }

    public static void setCsvSelectionWindowVisible(boolean visible) {
        getInstance().prefs.edit().putBoolean(getKey("csv_selection_window_visibility"), visible).apply();
    }

    public static boolean isMessengerSelectionWindowVisible() {
        return getInstance().prefs.getBoolean(getKey("messenger_selection_window_visibility"), false);
    }

    public static void setMessengerSelectionWindowVisible(boolean visible) {
        getInstance().prefs.edit().putBoolean(getKey("messenger_selection_window_visibility"), visible).apply();
    }

    public static boolean isWhatsappSelectionWindowVisible() {
        return getInstance().prefs.getBoolean(getKey("whatsapp_selection_window_visibility"), false);
    }

    public static void setWhatsappSelectionWindowVisible(boolean visible) {
        getInstance().prefs.edit().putBoolean(getKey("whatsapp_selection_window_visibility"), visible).apply();
    }

    public static boolean isWelcomePopupShown() {
        // Unset reads as true; only setWelcomePopupShown(false) makes it false.
        return getInstance().prefs.getBoolean(getKey("show_welcome_popup"), true);
    }

    public static void setWelcomePopupShown(boolean shown) {
        getInstance().prefs.edit().putBoolean(getKey("show_welcome_popup"), shown).apply();
    }

    // Stored as "<version>,<flag>"; the flag only applies to version 527.
    public static boolean isAddPhoneNbrViewEnabled() {
        String prefValue = getInstance().prefs.getString(getKey("show_add_phone_nbr_view_enabled"), null);
        // No stored value means the view is enabled.
        if (prefValue == null) {
            return true;
        } else {
            try {
                String[] prefValueSplit = prefValue.split(",");
                // "527,false" gives false and "527,true" gives true. Any other version, such as
                // "526,false", gives true, so the stored flag stops applying once the version
                // number differs.
                int version = Integer.parseInt(prefValueSplit[0]);
                boolean showView = Boolean.parseBoolean(prefValueSplit[1]);
                if (version == 527) {
                    return showView;
                } else {
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
        }
    }

    public static void setAddPhoneNbrViewEnabled(boolean enabled) {
        // Always writes version 527, the only version isAddPhoneNbrViewEnabled honours.
        String prefValue = "527," + enabled;
        getInstance().prefs.edit().putString(getKey("show_add_phone_nbr_view_enabled"), prefValue).apply();
    }

    public static void setResendOtpWaitTime(int seconds) {
        // The current epoch milliseconds come first, then the seconds, so a 60-second wait is
        // stored as that millisecond count followed by ",60".
        String prefValue = System.currentTimeMillis() + "," + seconds;
        getInstance().prefs.edit().putString(getKey("resend_OTP_remaining_wait_time"), prefValue).apply();
    }

    public static boolean isSmsUserConsentAccepted() {
        // Consent counts as not accepted until it is set.
        return getInstance().prefs.getBoolean(getKey("sms_user_consent_popup_accepted"), false);
    }

    public static void setSmsUserConsentAccepted(boolean accepted) {
        getInstance().prefs.edit().putBoolean(getKey("sms_user_consent_popup_accepted"), accepted).apply();
    }

    public static boolean isSmsUserConsentPopupVisible() {
        return getInstance().prefs.getBoolean(getKey("sms_user_consent_popup_visibility"), false);
    }

    public static void setSmsUserConsentPopupVisible(boolean flag) {
        getInstance().prefs.edit().putBoolean(getKey("sms_user_consent_popup_visibility"), flag).apply();
    }

    public static boolean isResponderEnabled() {
        // The responder is on by default.
        return getInstance().prefs.getBoolean(getKey("responder_enabled"), true);
    }

    public static void setResponderEnabled(boolean flag) {
        getInstance().prefs.edit().putBoolean(getKey("responder_enabled"), flag).apply();
    }

    public static boolean hasSchedulerBoosterMode() {
        // Any mode other than 0 counts, and the default is 1, so this is true until mode 0 is
        // stored.
        return getSchedulerBoosterMode() != 0;
    }

    public static int getSchedulerBoosterMode() {
        return getInstance().prefs.getInt(getKey("scheduler_booster_mode"), 1);
    }

    public static void setSchedulerBoosterMode(int mode) {
        getInstance().prefs.edit().putInt(getKey("scheduler_booster_mode"), mode).apply();
    }

    public static boolean isIgnoreWhatsappRecipientLink() {
        // Unset reads as true.
        return getInstance().prefs.getBoolean(getKey("ignore_whatsapp_recipient_link"), true);
    }

    /**
     * Null until an account id has been stored.
     */
    public static String getAccountId() {
        return getInstance().prefs.getString(getKey("account_id"), null);
    }
}
