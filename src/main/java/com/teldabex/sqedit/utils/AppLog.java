package com.teldabex.sqedit.utils;

import app.common.Logger2;

/**
 * The log that MyFirebaseInstanceIdService writes to: the app's Logger2.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }
}
