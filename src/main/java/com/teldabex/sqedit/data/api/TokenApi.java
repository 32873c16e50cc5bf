package com.teldabex.sqedit.data.api;

/**
 * Sends this device's push token to the server for the signed-in account.
 */
public interface TokenApi {

    void updatePushToken(String token);
}
