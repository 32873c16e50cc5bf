// Stand-in for the support-desk SDK's ticket form, which can't be had here. It keeps the user's
// identity in memory and opens the device's mail app with the ticket's title and body instead of
// the desk's form.
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.UUID;

public class SupportMailer {
    private static boolean initialized;
    private static String name, email, pushToken;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean hasIdentity() {
        return email != null || name != null;
    }

    public static void setIdentity(int userId, String userName, String userEmail, String userPushToken) {
        name = userName;
        email = userEmail;
        pushToken = userPushToken;
    }

    /** Hands back the stored identity key, or a new one when none was stored. */
    public static void fetchIdentity(Activity activity, String identity, String userPushToken, IdentityCallback callback) {
        pushToken = userPushToken;
        callback.onIdentity(identity != null ? identity : UUID.randomUUID().toString());
    }

    public static void showRequest(Activity activity, String title, String body) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
            // No mail app: nothing to open.
        }
    }

    public interface IdentityCallback {
        void onIdentity(String identityKey);
    }
}
