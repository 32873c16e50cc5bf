// Stand-in for the Google Sign-In and Facebook Login services, which need Google Play services or
// a Facebook app and reach their own servers. Each sign-in answers "cancelled" (null) unless the
// run or test names the account it returns, with the system property sqedit.googleAccount (an
// e-mail) or sqedit.facebookAccount (a Facebook user id). The Google answer is an unsigned ID
// token whose claims name that account; the Facebook answer is an access token for that user id.
package app.signin;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public final class SocialSignIn {

    private SocialSignIn() {
    }

    /** The ID token and server auth code of the named Google account, or null when cancelled. */
    public static String[] google() {
        String email = System.getProperty("sqedit.googleAccount");
        if (email == null || email.isEmpty()) return null;
        String claims = "{\"sub\":\"google-" + email + "\",\"email\":\"" + email + "\",\"name\":\""
                + email.substring(0, Math.max(1, email.indexOf('@'))) + "\"}";
        return new String[]{part("{\"alg\":\"none\"}") + "." + part(claims) + ".", UUID.randomUUID().toString()};
    }

    /** The login result of the named Facebook user, or null when cancelled. */
    public static LoginResult facebook() {
        String userId = System.getProperty("sqedit.facebookAccount");
        if (userId == null || userId.isEmpty()) return null;
        return new LoginResult(new AccessToken(UUID.randomUUID().toString(), userId));
    }

    private static String part(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
