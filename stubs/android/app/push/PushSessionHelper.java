// Stand-in for the support-desk SDK's push session, which can't be had here. It remembers the
// push token it was registered with (unregistering forgets it) and the user it was given. A push
// is the desk's own when its "source" field is "support-desk"; handling one logs it, since no
// desk conversation exists here to show it in.
package app.push;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class PushSessionHelper {
    private static String registeredToken;
    private static boolean initialized;
    private static String userEmail;

    public interface SignInCallback {
        void onSignedIn(String sessionToken);
    }

    public static void unregister(String pushToken) {
        if (pushToken != null && pushToken.equals(registeredToken)) registeredToken = null;
    }

    public static boolean isSessionMessage(Map<String, String> data) {
        return "support-desk".equals(data.get("source"));
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setUser(int userType, String name, String email, String userId) {
        userEmail = email;
    }

    /** A user is signed in to the desk once setUser has named one. */
    public static boolean isSignedIn() {
        return userEmail != null;
    }

    /** Renews the desk session of the signed-in user and hands back its new token. */
    public static void signIn(Context context, String credentials, String userId, SignInCallback callback) {
        callback.onSignedIn(UUID.randomUUID().toString());
    }

    // The ticket calls (app/core/TicketSender) name the same session with the desk SDK's other names.
    public static boolean isUserIdentified() {
        return isSignedIn();
    }

    public static void setUserDetails(int userType, String name, String email, String pushToken) {
        setUser(userType, name, email, pushToken);
        app.support.SupportMailer.setIdentity(userType, name, email, pushToken);
    }

    public static void identifyUser(Context context, String restoreId, String pushToken, SignInCallback callback) {
        signIn(context, restoreId, pushToken, callback);
    }

    /** Hands the ticket, its fields one a line, to the desk (SupportMailer keeps it). */
    public static void openTicket(Context context, String title, Map<String, String> data) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : data.entrySet()) {
            body.append(field.getKey()).append(": ").append(field.getValue()).append('\n');
        }
        app.support.SupportMailer.showRequest(null, title, body.toString());
    }

    public static void handleMessage(Context context, Map<String, String> data) {
        Log.i("PushSessionHelper", "support-desk message for " + userEmail + ": " + data.get("message"));
    }
}
