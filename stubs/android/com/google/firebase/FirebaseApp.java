// Stand-in for FirebaseApp, which no registry here serves. Starting it starts the instance-id
// stand-in, as the real app's start does: the device gets its messaging token.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

public final class FirebaseApp {
    final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        FirebaseApp app = new FirebaseApp(context.getApplicationContext());
        FirebaseInstanceId.start(app.context);
        return app;
    }
}
