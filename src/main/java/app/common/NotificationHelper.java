package app.common;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;

import app.model.Channel;
import app.model.ChannelTypes;
import app.model2.SchedulerTarget;

public class NotificationHelper {

    /**
     * Request code of the POST_NOTIFICATIONS prompt; the answer arrives in the activity's
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_NOTIFICATION_PERMISSION = 1301;

    /**
     * True once the app has created at least one notification channel. Always false below API 26,
     * where channels do not exist.
     */
    public static boolean hasNotificationChannels(Context context) {
        return !NotificationManagerCompat.from(context).getNotificationChannels().isEmpty();
    }

    /**
     * From API 33 this asks for the POST_NOTIFICATIONS runtime permission. Older versions have no
     * such permission, so the app's notification settings are opened instead.
     */
    public static void requestNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQUEST_CODE_NOTIFICATION_PERMISSION);
        } else {
            SettingsHelper.openNotificationSettings(activity);
        }
    }

    /**
     * Channel type 0: posts about to be sent (the ask-before-sending alert) and push messages.
     * Also used for any type not listed here.
     */
    private static final int TYPE_POSTS = 0;
    /** Channel type 1: how a send ended. */
    private static final int TYPE_SENDING_RESULTS = 1;
    /** Channel type 3: errors, such as a post that could not be fetched when its alarm fired. */
    private static final int TYPE_ERRORS = 3;

    /** Id of a notification whose params set none, so such notifications replace one another. */
    private static final int DEFAULT_NOTIFICATION_ID = 0;

    /**
     * Posts the notification on the channel of its type, creating the channel first (a no-op
     * below API 26 or when it exists). From API 33 nothing is shown without the
     * POST_NOTIFICATIONS permission.
     */
    public static void show(NotificationParams params) {
        Context context = params.context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        String channelId = createChannel(manager, params.channelType);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(params.smallIcon != 0 ? params.smallIcon : defaultIcon(params.channelType))
                .setContentTitle(params.title)
                .setContentText(params.text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(params.text))
                .setSubText(params.subText)
                .setContentIntent(params.contentIntent)
                .setDeleteIntent(params.deleteIntent)
                .setPriority(params.channelType == TYPE_POSTS
                        ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        for (NotificationCompat.Action action : params.actions) {
            builder.addAction(action);
        }
        manager.notify(params.notificationId, builder.build());
    }

    /**
     * The text of the ask-before-sending alert: the channel name in bold, then "To" and the
     * recipients when there are any, and the brief caption on the next line. Example:
     * "WhatsApp · To Ann, Bob +3" then "Meeting moved to 5pm".
     */
    public static CharSequence buildScheduledMessage(Context context, Post post) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String channel = channelLabel(context, post.getTypeId());
        if (channel != null) {
            text.append(channel, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String recipients = recipientsLabel(context, post.getRecipientType(), post.getBriefRecipientsTitle());
        if (recipients != null) {
            if (text.length() > 0) {
                text.append(" \u00b7 ");
            }
            text.append(context.getString(R.string.to)).append(' ').append(recipients);
        }
        String caption = post.getBriefCaption();
        if (!TextUtils.isEmpty(caption)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(caption);
        }
        return text;
    }

    /**
     * Tells how a send ended: "Has been sent" or "Failed to send" as title, the channel name as
     * sub text, and as text the recipients, the brief caption and statusString (for a failure,
     * its reason), each on its own line when present. Tapping it opens the post's details. Its id
     * is the post id, so it replaces that post's ask-before-sending alert; without a post id the
     * current time is the id.
     */
    public static void showSentNotification(Context context, boolean success, Integer postId, Integer postType,
                                            int recipientType, String briefCaption, String briefRecipientsTitle,
                                            String statusString) {
        StringBuilder text = new StringBuilder();
        String recipients = recipientsLabel(context, recipientType, briefRecipientsTitle);
        if (recipients != null) {
            text.append(context.getString(R.string.to)).append(' ').append(recipients);
        }
        for (String line : new String[]{briefCaption, statusString}) {
            if (!TextUtils.isEmpty(line)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        }

        int notificationId = postId != null ? postId : (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                PostDetailsActivity.createIntent(context, postId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationParams.Builder builder = new NotificationParams.Builder(context, TYPE_SENDING_RESULTS, text.toString())
                .setNotificationId(notificationId)
                .setTitle(context.getString(success ? R.string.has_been_sent : R.string.failed_to_send))
                .setSubText(postType != null ? channelLabel(context, postType) : null)
                .setContentIntent(contentIntent);
        builder.smallIcon = success ? R.drawable.ic_status_done_white_13dp : R.drawable.ic_status_failed_white_13dp;
        show(builder.build());
    }

    /**
     * Shows text alone on the sending-results channel, under the default id, so each such notice
     * replaces the previous one.
     */
    public static void showLaunchNotification(Context context, CharSequence text) {
        show(new NotificationParams.Builder(context, TYPE_SENDING_RESULTS, text).build());
    }

    /**
     * Type 0 and unknown types share the posts channel, which alerts (high importance); results
     * and errors use default importance. Channel names are plain English as the app has no
     * strings for them.
     */
    private static String createChannel(NotificationManagerCompat manager, int channelType) {
        String id;
        String name;
        int importance;
        if (channelType == TYPE_SENDING_RESULTS) {
            id = "sending_results";
            name = "Sending results";
            importance = NotificationManagerCompat.IMPORTANCE_DEFAULT;
        } else if (channelType == TYPE_ERRORS) {
            id = "errors";
            name = "Errors";
            importance = NotificationManagerCompat.IMPORTANCE_DEFAULT;
        } else {
            id = "scheduled_posts";
            name = "Scheduled posts";
            importance = NotificationManagerCompat.IMPORTANCE_HIGH;
        }
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(id, importance)
                .setName(name)
                .build());
        return id;
    }

    private static int defaultIcon(int channelType) {
        return channelType == TYPE_ERRORS ? R.drawable.ic_status_failed_white_13dp : R.drawable.ic_schedule;
    }

    /**
     * The channel's name for a post type id, or null for a type with none (such as 1 or 7).
     */
    public static String channelLabel(Context context, Integer typeId) {
        if (typeId != null) {
            for (Channel channel : ChannelTypes.ALL) {
                if (channel.getId() == typeId) {
                    return context.getString(channel.getLabelRes());
                }
            }
        }
        return null;
    }

    /**
     * The recipients' names when given; otherwise the name of a WhatsApp status, broadcast-list or
     * poll target; otherwise null.
     */
    private static String recipientsLabel(Context context, int recipientType, String briefRecipientsTitle) {
        if (!TextUtils.isEmpty(briefRecipientsTitle)) {
            return briefRecipientsTitle;
        }
        for (SchedulerTarget target : new SchedulerTarget[]{SchedulerTarget.WHATSAPP_STATUS,
                SchedulerTarget.WHATSAPP_BROADCAST_LISTS, SchedulerTarget.WHATSAPP_POLLS}) {
            if (target.getId() == recipientType) {
                return target.getDisplayText(context);
            }
        }
        return null;
    }

    /**
     * What show posts. channelType picks the channel: 0 posts (also any unknown type), 1 sending
     * results, 3 errors.
     */
    public static final class NotificationParams {
        private final Context context;
        private final int channelType;
        private final CharSequence text;
        private final int notificationId;
        private final CharSequence title;
        private final CharSequence subText;
        private final PendingIntent contentIntent;
        private final PendingIntent deleteIntent;
        private final NotificationCompat.Action[] actions;
        private final int smallIcon;

        private NotificationParams(Builder builder) {
            context = builder.context;
            channelType = builder.channelType;
            text = builder.text;
            notificationId = builder.notificationId;
            title = builder.title;
            subText = builder.subText;
            contentIntent = builder.contentIntent;
            deleteIntent = builder.deleteIntent;
            actions = builder.actions;
            smallIcon = builder.smallIcon;
        }

        public static final class Builder {
            private final Context context;
            private final int channelType;
            private final CharSequence text;
            private int notificationId = DEFAULT_NOTIFICATION_ID;
            private CharSequence title;
            private CharSequence subText;
            private PendingIntent contentIntent;
            private PendingIntent deleteIntent;
            private NotificationCompat.Action[] actions = new NotificationCompat.Action[0];
            /** 0 lets show pick the icon of the channel type. */
            private int smallIcon;

            public Builder(Context context, int channelType, CharSequence text) {
                this.context = context;
                this.channelType = channelType;
                this.text = text;
            }

            /**
             * A notification with the same id replaces the earlier one. Without this call the id
             * is 0.
             */
            public Builder setNotificationId(int notificationId) {
                this.notificationId = notificationId;
                return this;
            }

            public Builder setTitle(CharSequence title) {
                this.title = title;
                return this;
            }

            public Builder setSubText(CharSequence subText) {
                this.subText = subText;
                return this;
            }

            /**
             * The ready-made PendingIntent fired when the notification itself is tapped.
             */
            public Builder setContentIntent(PendingIntent contentIntent) {
                this.contentIntent = contentIntent;
                return this;
            }

            /**
             * Fired when the user dismisses the notification; not when the app cancels it.
             */
            public Builder setDeleteIntent(PendingIntent deleteIntent) {
                this.deleteIntent = deleteIntent;
                return this;
            }

            /**
             * The action buttons, in the order given.
             */
            public Builder setActions(NotificationCompat.Action... actions) {
                this.actions = actions != null ? actions : new NotificationCompat.Action[0];
                return this;
            }

            public NotificationParams build() {
                return new NotificationParams(this);
            }
        }
    }
}
