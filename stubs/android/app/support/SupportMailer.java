// Stand-in for the support-desk SDK's ticket form, which can't be had here. It keeps the user's
// identity in memory and, where the desk would show its form, keeps each ticket it is given, with
// that identity, in memory (tickets()).
package app.support;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SupportMailer {
    private static boolean initialized;
    private static String name, email, pushToken;
    private static final List<Ticket> tickets = new ArrayList<>();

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

    public static synchronized void showRequest(Activity activity, String title, String body) {
        tickets.add(new Ticket(title, body, name, email, pushToken));
    }

    /** The tickets given so far, oldest first. */
    public static synchronized List<Ticket> tickets() {
        return new ArrayList<>(tickets);
    }

    public static class Ticket {
        public final String title, body, name, email, pushToken;

        Ticket(String title, String body, String name, String email, String pushToken) {
            this.title = title;
            this.body = body;
            this.name = name;
            this.email = email;
            this.pushToken = pushToken;
        }
    }

    public interface IdentityCallback {
        void onIdentity(String identityKey);
    }
}
