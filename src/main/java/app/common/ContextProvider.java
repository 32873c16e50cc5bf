package app.common;

import android.app.Activity;
import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Holds the current activity (weakly, so it is never leaked) and the application context, for
 * code that has no context of its own. The base screens set both in onCreate.
 */
public class ContextProvider {
    private static WeakReference<Activity> activity = new WeakReference<>(null);
    private static Context appContext;

    public static void setContext(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static void setContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * Language code ("en", "pt", ...) of the current activity's locale, else the application's,
     * else the default locale's.
     */
    public static String get() {
        Context context = activity.get() != null ? activity.get() : appContext;
        Locale locale = context != null ? ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0) : null;
        return (locale != null ? locale : Locale.getDefault()).getLanguage();
    }
}
