package com.teldabex.sqedit.scheduler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * The "Send" action of the ask-before-sending notification. It has no screen: it closes that
 * notification, passes the intent's action and extras on to SendPostService, and finishes. Being
 * an Activity, the tap brings the app to the foreground, so the service can be started from it.
 * What SendPostService does with the action belongs to the sending pipeline.
 */
public class SendPostLauncher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent received = getIntent();
        // An intent with no action (a post type the notification has no send action for) only
        // closes this screen.
        if (received != null && received.getAction() != null) {
            int postId = received.getIntExtra("postId", 0);
            // The notification id is the post id. Cancelling it does not fire its delete intent,
            // so the post is not reported as dismissed.
            if (postId != 0) {
                NotificationManagerCompat.from(this).cancel(postId);
            }
            Intent sendIntent = new Intent(this, SendPostService.class);
            sendIntent.setAction(received.getAction());
            if (received.getExtras() != null) {
                sendIntent.putExtras(received.getExtras());
            }
            ContextCompat.startForegroundService(this, sendIntent);
        }
        finish();
    }
}
