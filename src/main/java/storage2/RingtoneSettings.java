/*
 * Static helpers over PreferenceUtils for the ringtone, its title, a notification channel suffix
 * and arbitrary boolean or int keys. There is no instance state; each call uses only the context
 * passed to it.
 */
package storage2;

import android.content.Context;
import android.net.Uri;

import app.common.PreferenceUtils;

public class RingtoneSettings {

    /**
     * These key names are public and non-final, so reassigning any of them changes where later
     * reads and writes go.
     */
    public static String ringtoneKey = "KEY_RINGTONE_PREFERENCE";
    public static String ringtoneTitleKey = "KEY_RINGTONE_TITLE_PREFERENCE";
    public static String notificationChannelSuffixKey = "KEY_NOTIFICATION_CHANNEL_SUFFIX_PREFERENCE";

    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceUtils.putBoolean(context, key, value);
    }

    public static void setInt(Context context, String key, int value) {
        PreferenceUtils.putInt(context, key, value);
    }

    public static void setRingtoneAndTitle(Context context, String ringtone, String title) {
        PreferenceUtils.putString(context, ringtoneKey, ringtone);
        PreferenceUtils.putString(context, ringtoneTitleKey, title);
    }

    public static void setNotificationChannelSuffix(Context context, String suffix) {
        PreferenceUtils.putString(context, notificationChannelSuffixKey, suffix);
    }

    public static String getNotificationChannelSuffix(Context context) {
        return PreferenceUtils.getString(context, notificationChannelSuffixKey);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceUtils.getBoolean(context, key, defaultValue);
    }

    public static Integer getIntOrNull(Context context, String key) {
        // -1 stands for "absent", so a stored -1 is also returned as null; every other value, 0
        // included, is boxed and returned.
        int rawValue = PreferenceUtils.getInt(context, key, -1);
        return rawValue == -1 ? null : rawValue;
    }

    public static Integer getInt(Context context, String key) {
        // Behaves exactly like getIntOrNull, so callers must handle null.
        return getIntOrNull(context, key);
    }

    public static String getRingtone(Context context) {
        return PreferenceUtils.getString(context, ringtoneKey);
    }

    public static String getRingtoneTitle(Context context) {
        return PreferenceUtils.getString(context, ringtoneTitleKey);
    }

    public static Uri getRingtoneUri(Context context) {
        String rawUri = getRingtone(context);
        // A missing ringtone yields null without parsing. If parsing throws, the stack trace is
        // printed and null is returned as well.
        if (rawUri != null) {
            try {
                return Uri.parse(rawUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
