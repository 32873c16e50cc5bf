package utils;

import android.content.Context;

import com.teldabex.sqedit.MyApplication;

/**
 * The signed-in account as sign-in stored it in the app's preferences.
 */
public final class AccountUtils {
    private static final String PREFERENCE_NAME = "app_pref_name";
    private static final String KEY_PROFILE_IMAGE_URL = "profileImageUrl";

    private AccountUtils() {
    }

    /** The account's photo URL stored at sign-in; null when there is none. */
    public static String getPhotoUrl() {
        Context context = MyApplication.getAppContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(KEY_PROFILE_IMAGE_URL, null);
    }
}
