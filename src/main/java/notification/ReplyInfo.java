package notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

/**
 * The reply action of a posted notification, as NotificationParser finds it, and the key of that
 * notification.
 */
public class ReplyInfo {

    private final NotificationCompat.Action action;
    private final String notificationKey;

    public ReplyInfo(NotificationCompat.Action action, String notificationKey, boolean hasRemoteInput) {
        this.action = action;
        this.notificationKey = notificationKey;
    }

    public String getNotificationKey() {
        return notificationKey;
    }

    /**
     * Puts the text into each remote input of the action and fires the action's intent, as the
     * system does when the user types a reply into the notification.
     */
    public void sendReply(Context context, String text) throws PendingIntent.CanceledException {
        RemoteInput[] remoteInputs = action.getRemoteInputs();
        Bundle results = new Bundle();
        for (RemoteInput remoteInput : remoteInputs) {
            results.putCharSequence(remoteInput.getResultKey(), text);
        }
        Intent intent = new Intent();
        RemoteInput.addResultsToIntent(remoteInputs, intent, results);
        action.getActionIntent().send(context, 0, intent);
    }
}
