// Stand-in for FirebaseMessagingService of Firebase Cloud Messaging, whose AAR does not resolve
// here. As the real base does, it takes each "com.google.firebase.MESSAGING_EVENT" intent that
// starts the app's service, turns its extras into a RemoteMessage and calls onMessageReceived off
// the main thread. deliver() plays the part of the device's push service that sends that intent.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {
    static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Starts the app's messaging service with a message carrying these data fields. */
    public static void deliver(Context context, Map<String, String> data) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) return;
        intent.setClassName(context, services.get(0).serviceInfo.name);
        for (Map.Entry<String, String> field : data.entrySet()) intent.putExtra(field.getKey(), field.getValue());
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction()) && intent.getExtras() != null) {
            RemoteMessage message = new RemoteMessage(intent.getExtras());
            executor.execute(() -> {
                onMessageReceived(message);
                stopSelf(startId);
            });
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    // The real class binds internally; subclasses do not override this.
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
