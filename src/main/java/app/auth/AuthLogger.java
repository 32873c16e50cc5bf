/*
 * Creates a Logger under the fixed tag "Auth" with the given extra tags.
 */
package app.auth;

import com.google.android.gms.common.logging.Logger;

public final class AuthLogger {

    public static Logger create(String... tags) {
        return new Logger("Auth", tags);
    }

}
