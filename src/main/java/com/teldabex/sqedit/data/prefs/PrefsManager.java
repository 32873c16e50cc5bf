package com.teldabex.sqedit.data.prefs;

/**
 * The stored session state that push token handling reads and writes.
 */
public interface PrefsManager {

    boolean isLoggedIn();

    void setPushToken(String pushToken);
}
