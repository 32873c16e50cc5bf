package com.teldabex.sqedit.pushy;

import android.app.Activity;

import push.PushRegisterTask;
import storage2.FunctionalityPrefs;

/**
 * Keeps this device's Pushy registration in step with the server's switch for Pushy: registers
 * it (and sends its token) while Pushy is enabled, unregisters it once the server turns it off.
 */
public class PushyRegistrar {

    public static void register(Activity activity) {
        PushRegisterTask.start(activity, !FunctionalityPrefs.isPushyEnabled());
    }
}
