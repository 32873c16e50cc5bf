/*
 * Keeps on/off flags for named functionalities in their own SharedPreferences file, reached
 * through a lazily created singleton. setFunctionalities replaces the whole set, and any flag that
 * was never written reads as enabled.
 */
package storage2;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.reloaded.functions.Functionality;

import java.util.ArrayList;

public class FunctionalityPrefs {

    private static FunctionalityPrefs instance;
    private SharedPreferences prefs;

    private FunctionalityPrefs() {
        prefs = MyApplication.getContext().getSharedPreferences("com.teldabex.sqedit_function_store_prefs", Context.MODE_PRIVATE);
    }

    private static FunctionalityPrefs createInstance() {
        return instance = new FunctionalityPrefs();
    }

    private static FunctionalityPrefs getInstance() {
        return instance == null ? createInstance() : instance;
    }

    static String getKey(String key) {
        return String.format("%1$s_%2$s", "com.teldabex.sqedit", key);
    }

    public static void clear() {
        getInstance().prefs.edit().clear().apply();
    }

    public static boolean getFlag(String flagKey) {
        // The default of true means an unknown or cleared flag counts as enabled, so
        // isAlarmEnabled is true on a fresh install.
        return getInstance().prefs.getBoolean(getKey(flagKey), true);
    }

    public static boolean isAlarmEnabled() {
        return getFlag("ALARM_ENABLED");
    }

    public static boolean isAlarmDisabled() {
        return !isAlarmEnabled();
    }

    public static boolean isPushyEnabled() {
        return getFlag("PUSHY_ENABLED");
    }

    public static void setFunctionality(Functionality functionality) {
        getInstance().prefs.edit().putBoolean(getKey(functionality.getName()), functionality.isEnabled()).apply();
    }

    public static void setFunctionalities(ArrayList<Functionality> functionalities) {

        // Clearing first drops flags that are missing from the new list, so they fall back to
        // enabled instead of keeping their old value. The clear is applied before the puts, so the
        // new values survive.
        clear();

        for (Functionality functionality : functionalities) {
            setFunctionality(functionality);
        }
    }
}
