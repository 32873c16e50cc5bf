// Stand-in for the Pushy push SDK (me.pushy.sdk.Pushy), which no package registry serves. It
// reaches no Pushy server, so registering and unregistering fail with an exception and no device
// token is ever returned.
package me.pushy.sdk;

import android.content.Context;

/**
 * Only the members PushRegisterTask calls. That task catches any exception from these calls and
 * treats it as "no token", so it sends nothing to the app's server.
 */
public class Pushy {

    private Pushy() {
    }

    /**
     * The SDK would fetch a device token from Pushy's servers. Here that cannot happen, so this
     * always throws and never returns a token.
     */
    /** The SDK would keep a connection to Pushy's servers open; there is none to open here. */
    public static void listen(Context context) {
    }

    public static String register(Context context) throws Exception {
        throw new Exception("Pushy SDK is not available in this build: cannot register for push");
    }

    /**
     * The SDK would tell Pushy's servers to forget this device. Here that cannot happen, so this
     * always throws.
     */
    public static void unregister(Context context) throws Exception {
        throw new Exception("Pushy SDK is not available in this build: cannot unregister from push");
    }

    /**
     * The SDK's switch for delivering pushes through FCM as well. Nothing is delivered here, so
     * there is nothing to switch; the call is accepted and does nothing. context may be null.
     */
    public static void toggleFCM(boolean enabled, Context context) {
    }
}
