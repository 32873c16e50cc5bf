package account;

import javax.inject.Inject;

import app.db.ApiService;

import com.teldabex.sqedit.data.api.TokenApi;

/**
 * The signed-in account's session on this device.
 */
public class AccountManager implements TokenApi {
    private final ApiService apiService;

    @Inject
    public AccountManager(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Signs out on this device only: the stored session, caches and subscription are cleared. The
     * server is not told; the caller moves on to the sign-in screen.
     */
    public void signOut() {
        apiService.clearSession();
    }

    /** Sends this device's push token to the server for the signed-in account. */
    @Override
    public void updatePushToken(String token) {
        apiService.sendPushToken(token);
    }
}
