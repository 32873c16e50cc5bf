/*
 * Provides one switch, isEnabled, which always returns true.
 */
package app.notification;

public class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
