// Stand-in for the Facebook SDK's LoginResult (facebook-common), left out of the build because the
// SDK drags in many other packages. It only carries the access token.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
