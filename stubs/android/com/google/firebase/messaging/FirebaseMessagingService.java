// Stand-in for FirebaseMessagingService of Firebase Cloud Messaging, whose AAR does not resolve
// here. It delivers no messages: it is only the Service base that FcmService extends.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    // The real class binds internally; subclasses do not override this.
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
