package util;

import android.content.Context;

import utils.NetworkUtils;

/** Whether the device is online, as the post actions ask it. */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
