package app.auth;

public final class AuthLogger {

    /**
     * Every instance gets "Auth" first, followed by the caller's tags.
     */
    public static fh.a_2 create(String... tags) {
        return new fh.a_2("Auth", tags);
    }

}
