/*
 * Records, per ad tag, whether that tag has been shown, in a private SharedPreferences file
 * reached through a lazily created singleton. Every key gets the same package prefix through
 * getKey.
 */
package storage2;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldabex.sqedit.MyApplication;

/**
 * Stores which ad tags have already been shown.
 */

@SuppressWarnings("unused")
public class AdsPrefs {

    private static AdsPrefs instance;
    private final SharedPreferences prefs;

    private AdsPrefs() {
        prefs = MyApplication.getContext().getSharedPreferences("com.teldabex.sqedit_ads_store_prefs", Context.MODE_PRIVATE);
    }

    private static AdsPrefs createInstance() {
        return instance = new AdsPrefs();
    }

    private static AdsPrefs getInstance() {
        return instance == null ? createInstance() : instance;
    }

    static String getKey(String key) {
        // Joins the prefix and the key with an underscore, so tag "x" becomes "<prefix>_x".
        return String.format("%1$s_%2$s", "com.teldabex.sqedit", key);
    }

    public static void clear() {
        getInstance().prefs.edit().clear().apply();
    }

    public static void markShown(String tag) {
        getInstance().prefs.edit().putBoolean(getKey(tag), true).apply();
    }

    public static boolean tryMarkShown(String tag) {
        // Only the key's presence counts, not its value. The first call for a tag stores true and
        // returns true; later calls return false until clear() runs.
        if (getInstance().prefs.getAll().containsKey(getKey(tag))){
            return false;
        } else{
            markShown(tag);
            return true;
        }
    }
}
