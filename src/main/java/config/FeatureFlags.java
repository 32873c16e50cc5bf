package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldabex.sqedit.MyApplication;

/**
 * Named feature switches, kept in the app's preferences; a switch never set is off.
 */
public class FeatureFlags {

    private static FeatureFlags instance;
    private final SharedPreferences prefs;

    private FeatureFlags() {
        prefs = MyApplication.getContext().getSharedPreferences("com.teldabex.sqedit_feature_flags", Context.MODE_PRIVATE);
    }

    public static FeatureFlags getInstance() {
        return instance == null ? instance = new FeatureFlags() : instance;
    }

    public boolean isEnabled(String name) {
        return prefs.getBoolean(name, false);
    }
}
