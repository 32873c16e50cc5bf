package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

/**
 * Records the screens shown and the user's selections through Firebase Analytics.
 */
public class AnalyticsHelper {
    private final FirebaseAnalytics firebaseAnalytics;

    @Inject
    public AnalyticsHelper(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /** Records an event, such as "select_content" with an "item_name" parameter. */
    public void logEvent(String name, Bundle params) {
        firebaseAnalytics.logEvent(name, params);
    }

    /** Records that a screen was shown, as a "screen_view" event with its "screen_name". */
    public void trackScreen(String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("screen_view", params);
    }
}
