/*
 * Persists subscription data and the last location in their own SharedPreferences file, reached
 * through a lazily created singleton. Package rules and the SKU list go through Gson, the
 * subscription through its own toJson/fromJson, and the location parts are stored as floats. An
 * empty string or a missing key reads back as null for objects and as an empty list for the SKU
 * list.
 */
package storage2;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.reloaded.subscription.PackageRules;
import com.teldabex.sqedit.model.reloaded.subscription.PrioritySku;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DataPrefs {

    private static DataPrefs instance;
    private SharedPreferences prefs;

    private DataPrefs() {
        prefs = MyApplication.getContext().getSharedPreferences("com.teldabex.sqedit_data_store_prefs", Context.MODE_PRIVATE);
    }

    private static DataPrefs createInstance() {
        return instance = new DataPrefs();
    }

    private static DataPrefs getInstance() {
        return instance == null ? createInstance() : instance;
    }

    static String getKey(String key) {
        return String.format("%1$s_%2$s", "com.teldabex.sqedit", key);
    }

    /**
     * Removes every key in this file, including the location values.
     */
    public static void clear3() {
        getInstance().prefs.edit().clear().apply();
    }

    protected static void setPackageRules(PackageRules packageRules) {
        Gson gson = new Gson();
        String packageRulesJson = gson.toJson(packageRules);
        getInstance().prefs.edit().putString(getKey("package_rules"), packageRulesJson).apply();
    }

    protected static PackageRules getPackageRules() {
        // Because the default is empty, a missing key and a stored empty string both yield null
        // below.
        String json = getInstance().prefs.getString(getKey("package_rules"), "");

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Gson gson = new Gson();

        PackageRules packageRules = gson.fromJson(json, PackageRules.class);

        return packageRules;
    }

    public static void setUserSubscription(UserSubscription userSubscription) {

        // A null subscription is stored as an empty string, which getUserSubscription turns back
        // into null.
        String userSubscriptionJson = "";

        if (userSubscription != null) {
            userSubscriptionJson = userSubscription.toJson();
        }

        getInstance().prefs.edit().putString(getKey("user_subscription"), userSubscriptionJson).apply();
    }

    public static UserSubscription getUserSubscription() {
        String json = getInstance().prefs.getString(getKey("user_subscription"), "");

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return UserSubscription.fromJson(json);
    }

    protected static void setSubscriptionSkuList(ArrayList<PrioritySku> packageRules) {
        Gson gson = new Gson();
        String skuListJson = gson.toJson(packageRules);
        getInstance().prefs.edit().putString(getKey("subscription_sku_list"), skuListJson).apply();
    }

    protected static ArrayList<PrioritySku> getSubscriptionSkuList() {
        String json = getInstance().prefs.getString(getKey("subscription_sku_list"), "");

        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // ArrayList.class would lose to erasure.
        Type listType = new TypeToken<ArrayList<PrioritySku>>() {
        }.getType();

        ArrayList<PrioritySku> tempList = gson.fromJson(json, listType);

        return tempList;
    }

    public static void setLocationLongitude(Location location) {
        // A null location stores 0.0, the same as the getter's default, so "never set", "cleared"
        // and a real 0 degrees all read back as 0.0.
        if (location == null) {
            getInstance().prefs.edit().putFloat(getKey("location_longitude"), 0.0f).apply();
        } else {
            // The double is narrowed to a float, so a longitude near 100 degrees keeps a step of
            // only about 0.000008 degrees.
            getInstance().prefs.edit().putFloat(getKey("location_longitude"), (float) location.getLongitude()).apply();
        }
    }

    public static void setLocationLatitude(Location location) {
        if (location == null) {
            getInstance().prefs.edit().putFloat(getKey("location_latitude"), 0.0f).apply();
        } else {
            getInstance().prefs.edit().putFloat(getKey("location_latitude"), (float) location.getLatitude()).apply();
        }
    }

    public static float getLocationLongitude() {
        // Returns 0.0 when nothing is stored, which matches what a null location writes.
        return getInstance().prefs.getFloat(getKey("location_longitude"), 0.0f);
    }

    public static float getLocationLatitude() {
        return getInstance().prefs.getFloat(getKey("location_latitude"), 0.0f);
    }
}
