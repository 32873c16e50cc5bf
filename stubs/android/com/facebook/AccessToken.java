// Stand-in for the Facebook SDK's AccessToken (facebook-core), left out of the build because the
// SDK drags in many other packages and needs an app id. It only carries the token and user id.
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
