// Stand-in for the support-desk SDK's push session, which can't be had here. It remembers the
// push token it was registered with; unregistering forgets it.
package app.push;

public class PushSessionHelper {
    private static String registeredToken;

    public static void unregister(String pushToken) {
        if (pushToken != null && pushToken.equals(registeredToken)) registeredToken = null;
    }
}
