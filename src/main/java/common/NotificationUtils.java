package common;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.common.NotificationHelper;
import storage2.ProcessPrefs;

/**
 * The older send service's notifications and flags, handed on to NotificationHelper and
 * ProcessPrefs.
 */
public class NotificationUtils {

    /** Shows body under title, with id, on the sending-results channel (1). */
    public static void showNotification(Context context, int id, String title, String body) {
        NotificationHelper.show(new NotificationHelper.NotificationParams.Builder(context, 1, body)
                .setNotificationId(id).setTitle(title).build());
    }

    public static void showResultNotification(Context context, boolean sent, int postId, int postType) {
        NotificationHelper.showSentNotification(context, sent, postId, postType, 0, null, null, null);
    }

    /** The post's ask-before-sending notification, whose id is the post id, goes once it is sent. */
    public static void cancelPostNotification(Context context, int postId) {
        NotificationManagerCompat.from(context).cancel(postId);
    }

    /** Clears the post-in-progress flag that holds other posts back while a countdown runs. */
    public static void resetFlag(Context context, int value) {
        ProcessPrefs.resetPostInProgress(value);
    }
}
