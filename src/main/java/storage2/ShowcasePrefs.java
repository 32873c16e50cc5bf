/*
 * Keeps showcase and onboarding flags in their own SharedPreferences file, reached through a
 * lazily created singleton. The scheduler and onboarding flags read false until they are stored,
 * while the requirements menu item reads true.
 */
package storage2;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldabex.sqedit.MyApplication;

public class ShowcasePrefs {

    public static int flagI, flagM, flagN;
    private static ShowcasePrefs instance;
    private SharedPreferences prefs;

    private ShowcasePrefs() {
        prefs = MyApplication.getContext().getSharedPreferences("com.teldabex.sqedit_showcase_store_prefs", Context.MODE_PRIVATE);
    }

    private static ShowcasePrefs createInstance() {
        return instance = new ShowcasePrefs();
    }

    private static ShowcasePrefs getInstance() {
        return instance == null ? createInstance() : instance;
    }

    static String getKey(String key) {
        // Prefixes keys the same way as the other prefs classes, though each class writes to its
        // own file.
        return String.format("%1$s_%2$s", "com.teldabex.sqedit", key);
    }

    public static void resetRequirementsMenuItem() {
        // Writes true, which is also the unset default, so after this call the item reads as it
        // did on a fresh install.
        setShowcaseRequirementsMenuItem(true);
    }

    public static boolean isMainSchedulerEnabled() {
        return getInstance().prefs.getBoolean(getKey("main_scheduler_enabled"), false);
    }

    public static void setMainSchedulerEnabled(boolean enabled) {
        getInstance().prefs.edit().putBoolean(getKey("main_scheduler_enabled"), enabled).apply();
    }

    public static boolean isWhatsappSchedulerEnabled() {
        return getInstance().prefs.getBoolean(getKey("whatsapp_scheduler_enabled"), false);
    }

    public static boolean isOnBoardingEnabled() {
        // Onboarding stays off until setOnBoardingEnabled(true) is stored.
        return getInstance().prefs.getBoolean(getKey("on_boarding_enabled"), false);
    }

    public static void setOnBoardingEnabled(boolean enabled) {
        getInstance().prefs.edit().putBoolean(getKey("on_boarding_enabled"), enabled).apply();
    }

    public static void setShowcaseRequirementsMenuItem(boolean enabled) {
        getInstance().prefs.edit().putBoolean(getKey("showcase_requirements_menu_item"), enabled).apply();
    }

    public static boolean isShowcaseRequirementsMenuItem() {
        return getInstance().prefs.getBoolean(getKey("showcase_requirements_menu_item"), true);
    }
}
