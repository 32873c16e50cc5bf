// Stand-in for Firebase Instance ID, which no registry here serves. It makes this device's
// messaging token itself (random, kept in the app's private preferences) and, when it makes a new
// one, starts the app's "com.google.firebase.INSTANCE_ID_EVENT" service as the real SDK does, so
// that the service's onTokenRefresh runs.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.UUID;

public final class FirebaseInstanceId {
    static final String ACTION = "com.google.firebase.INSTANCE_ID_EVENT";
    private static final String KEY_TOKEN = "token";
    private static FirebaseInstanceId instance;
    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences("firebase_iid_stand_in", Context.MODE_PRIVATE);
    }

    /** Called by FirebaseApp.initializeApp with the application context. */
    public static synchronized void start(Context context) {
        instance = new FirebaseInstanceId(context);
        if (instance.prefs.getString(KEY_TOKEN, null) == null) {
            instance.d();
            Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
            if (services.isEmpty()) return;
            context.startService(intent.setClassName(context, services.get(0).serviceInfo.name));
        }
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) throw new IllegalStateException("FirebaseApp is not initialized");
        return instance;
    }

    /** The device's token (the caller's name for it), made on first use. */
    public synchronized String d() {
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
