// Stand-in for the Pushy push SDK (me.pushy.sdk.Pushy), which no package registry serves. It
// reaches no Pushy server: registering makes this device's token itself (random, kept in the
// app's private preferences until unregistered), and deliver() hands a message to the app's
// "pushy.me" receiver as the SDK's connection would.
package me.pushy.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Map;

/**
 * Only the members PushRegisterTask and MyApplication call, plus deliver() for the side of the
 * push service.
 */
public class Pushy {
    private static final String PREFS = "pushy_stand_in";
    private static final String KEY_TOKEN = "deviceToken";

    private Pushy() {
    }

    /** The SDK would keep a connection to Pushy's servers open; there is none to open here. */
    public static void listen(Context context) {
    }

    /** This device's token: the one made before, or a new random one that is kept from now on. */
    public static String register(Context context) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[12];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format("%02x", b));
            token = hex.toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    /** Forgets this device's token; the next register makes a new one. */
    public static void unregister(Context context) throws Exception {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_TOKEN).commit();
    }

    /**
     * The SDK's switch for delivering pushes through FCM as well. Messages here come only through
     * deliver(), so there is nothing to switch; the call is accepted. context may be null.
     */
    public static void toggleFCM(boolean enabled, Context context) {
    }

    /**
     * What Pushy's service does when a message for this device arrives: each data field becomes
     * an extra of a "pushy.me" broadcast to the app's own receivers.
     */
    public static void deliver(Context context, Map<String, String> data) {
        Intent intent = new Intent("pushy.me").setPackage(context.getPackageName());
        for (Map.Entry<String, String> field : data.entrySet()) intent.putExtra(field.getKey(), field.getValue());
        context.sendBroadcast(intent);
    }
}
