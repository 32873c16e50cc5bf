/*
 * Extracts display text and a reply action from posted Android notifications. getMessage and
 * getTitle read standard extras from the notification Bundle, with a title special case for one
 * app package whose titles join a name and message with a colon. getReplyInfo searches the
 * notification's actions for a remote input whose result key looks like a reply, falls back to the
 * wearable extender's actions, and wraps the first match in a ReplyInfo. All methods are static
 * and keep no state beyond constants.
 */
package app.notification;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import app.common.Logger2;

import notification.ReplyInfo;

/**
 * parse title
 * special case for instagram remove username, only use message.
 */

public class NotificationParser {

    private static final String TAG = "a";
    /**
     * Matched as lowercase substrings of a result key, so keys such as KEY_TEXT_REPLY qualify.
     */
    private static final String[] REPLY_KEYS = {
            "reply",
            "android.intent.extra.text"
    };

    private static final CharSequence REPLY_LABEL = "reply";
    private static final CharSequence INPUT_KEYWORD = "input";

    /**
     * Returns the platform key while the flag is on, else the numeric id as a string;
     * FeatureFlags.isEnabled always returns true, so callers get the key form.
     */
    public static String getNotificationKey(StatusBarNotification statusBarNotification) {
        if (FeatureFlags.isEnabled()) {
            return statusBarNotification.getKey();
        } else {
            return String.valueOf(statusBarNotification.getId());
        }
    }

    /**
     * Prefers EXTRA_TEXT and falls back to EXTRA_SUMMARY_TEXT; when both are missing or empty the
     * result is null, which callers must handle.
     */
    public static String getMessage(Bundle extras) {

        Logger2.debug(TAG, "Getting message from extras..");

        // These calls only log each candidate extra; none of them affects the returned value.
        Logger2.debug("Text", extras.getCharSequence(Notification.EXTRA_TEXT) + "");
        Logger2.debug("Big Text", extras.getCharSequence(Notification.EXTRA_BIG_TEXT) + "");
        Logger2.debug("Title Big", extras.getCharSequence(Notification.EXTRA_TITLE_BIG) + "");
        Logger2.debug("Info text", extras.getCharSequence(Notification.EXTRA_INFO_TEXT) + "");
        Logger2.debug("Info text", extras.getCharSequence(Notification.EXTRA_INFO_TEXT) + "");
        Logger2.debug("Subtext", extras.getCharSequence(Notification.EXTRA_SUB_TEXT) + "");
        Logger2.debug("Summary", extras.getString(Notification.EXTRA_SUMMARY_TEXT) + "");

        CharSequence message = extras.getCharSequence(Notification.EXTRA_TEXT);

        if (!TextUtils.isEmpty(message)) {
            return message.toString();
        }

        //Fall back
        message = extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);
        if (!TextUtils.isEmpty(message)) {
            return message.toString();
        }

        return null;
    }

    /**
     * Scans actions in index order and returns the first whose remote inputs include a key
     * accepted by isReplyKey; actions without remote inputs are skipped.
     */
    private static NotificationCompat.Action findReplyAction(Notification notification) {

        for (int i = 0; i < NotificationCompat.getActionCount(notification); i++) {
            NotificationCompat.Action action = NotificationCompat.getAction(notification, i);
            if (action.getRemoteInputs() != null) {

                for (int r = 0; r < action.getRemoteInputs().length; r++) {
                    RemoteInput remoteInput = action.getRemoteInputs()[r];
                    if (isReplyKey(remoteInput.getResultKey())) {
                        return action;
                    }
                }
            }
        }
        return null;
    }


    /**
     * A direct action always wins over a wearable one, and notificationKey is passed into
     * ReplyInfo unchanged.
     */
    public static ReplyInfo getReplyInfo(Notification notification, String notificationKey) {
        //Reply is DIRECT
        NotificationCompat.Action action = findReplyAction(notification);

        //Reply is our best bet
        if (action == null) {
            action = findWearableReplyAction(notification);
        }

        //None, bail
        if (action == null) {
            return null;
        }
        return new ReplyInfo(action, notificationKey, true);
    }

    public static String getTitle(Bundle extras, String appPackage) {

        CharSequence title;

        Logger2.debug(TAG, "Getting title from extras..");

        //Instagram uses Titles in the following form:
        //"Title: Message", we will focus on the message text
        if ("com.instagram.android".equals(appPackage)) {
            title = extras.getCharSequence(Notification.EXTRA_TITLE);
            if (!TextUtils.isEmpty(title)) {
                // Only the text after the first colon is kept, so "Ann: see you" becomes "see
                // you"; with no colon, index 1 is out of range, the exception is logged and the
                // full title stays.
                try {
                    //Keep the part after the colon
                    title = title.toString().split(":", 2)[1].trim();
                } catch (Exception ex) {
                    Logger2.error(TAG, ex.getMessage());
                }
            }
        } else {
            // Conversation notifications take the conversation title in place of EXTRA_TITLE.
            if (isConversation(extras)) {
                title = extras.getCharSequence("android.conversationTitle");
            } else {
                title = extras.getCharSequence(Notification.EXTRA_TITLE);
            }
            if (title == null) {
                title = extras.getCharSequence(Notification.EXTRA_TITLE);
            }
        }

        Logger2.debug("Title Big", extras.getCharSequence(Notification.EXTRA_TITLE_BIG) + "");
        // Null when no title extra was found.
        return title == null ? null : title.toString();
    }

    //Search the wearable extender for an action with a reply
    private static NotificationCompat.Action findWearableReplyAction(Notification notification) {
        // Wearable actions get a looser test than direct ones: besides isReplyKey, a key
        // containing "input" in any letter case also matches, e.g. "voice_input".
        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender(notification);
        for (NotificationCompat.Action action : wearableExtender.getActions()) {
            if (action.getRemoteInputs() != null) {
                for (int r = 0; r < action.getRemoteInputs().length; r++) {
                    RemoteInput remoteInput = action.getRemoteInputs()[r];
                    if (isReplyKey(remoteInput.getResultKey())) {
                        return action;
                    }
                    //Most other apps don't specify a reply label, look for input
                    if (remoteInput.getResultKey().toLowerCase().contains(INPUT_KEYWORD)) {
                        return action;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A non-null conversation title is the only signal used, so an empty title still counts as a
     * conversation.
     */
    public static boolean isConversation(Bundle extras) {
        return extras.getCharSequence("android.conversationTitle") != null;
    }

    /**
     * Null or empty keys never match; lowercasing first lets "Reply" and "REPLY_KEY" match, while
     * "respond" does not.
     */
    private static boolean isReplyKey(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        //A key that contains either 'reply' or 'android.intent.extra.text'
        tag = tag.toLowerCase();
        for (String key : REPLY_KEYS) {
            if (tag.contains(key)) {
                return true;
            }
        }

        return false;
    }
}
