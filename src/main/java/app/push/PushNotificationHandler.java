/*
 * Turns incoming push data maps into app actions. A logout message signs the user out and opens
 * sign-in, and a generated-video message shows a plain notification. Session messages go to
 * PushSessionHelper, and everything else is parsed into a DataNotification and dispatched. That
 * dispatch either shows a notification (a generic one, or a scheduled-post one with send, edit and
 * dismiss actions), marks the stored subscription expired, sends a due post without user
 * interaction, or records a send status reported by the server. Every outcome report goes through
 * notifyPostResult, which logs an analytics event, stores the result through ApiService and
 * usually shows a sent notification.
 */
package app.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.broadcast.Broadcaster;

import app.log.FileLogger;


import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.DataNotification;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;
import com.teldabex.sqedit.scheduler.SendPostService;
import com.teldabex.sqedit.ui.countdown.CountdownActivity;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.ui.signin.SignInActivity;
import com.teldabex.sqedit.utils.CancelPostService;
import com.teldabex.sqedit.utils.NotificationDismissedReceiver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.db.ApiService;

import app.settings.PageTracker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.GsonUtils;
import app.common.Logger2;
import app.common.NotificationHelper;
import app.common.PostIntents;

import app.settings3.WhatsAppSender;

import app.schedulers.SchedulerProvider;

import app.analytics2.CrashReporter;
import app.analytics2.EventTracker;

import app.messenger.MessengerSender;

import telegram2.TelegramSender;

import storage2.FunctionalityPrefs;
import storage2.SettingsPrefs;
import storage2.SubscriptionManager2;

import org.json.JSONException;

/**
 * Keeps no per-message state in fields; each message travels as a DataNotification through method
 * arguments and NotificationRunnable instances.
 */
public class PushNotificationHandler {
    private final Context context;
    /**
     * Bound to the context's main looper, so every runnable posted by sendPostInBackground,
     * including delayed retries, runs on the main thread whichever thread delivered the push.
     */
    private final Handler handler;
    /**
     * Supplies user name, email, id and credentials for session pushes, and stores the session
     * token returned by a sign-in.
     */
    private final PageTracker account;
    private final SchedulerProvider settings;
    /**
     * Used to sign out and clear the session on a logout push, and to store each post's send
     * result.
     */
    private final ApiService appData;

    public PushNotificationHandler(Context context, PageTracker account, SchedulerProvider settings, ApiService appData) {
        this.context = context;
        this.handler = new Handler(context.getMainLooper());
        this.account = account;
        this.settings = settings;
        this.appData = appData;
    }

    /**
     * Builds the broadcast fired when a scheduled-post notification is swiped away. The post id
     * doubles as request code, so dismiss intents for different posts stay separate
     * PendingIntents.
     */
    private PendingIntent createDismissIntent(Context context, int postId) {
        Intent dismissIntent = new Intent(context, NotificationDismissedReceiver.class);
        dismissIntent.putExtra("postId", postId);
        return PendingIntent.getBroadcast(getContext(), postId, dismissIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Routing by parsed fields, for example: notify "true" with no type gives a scheduled-post
     * notification; notify "true" with a type gives a generic notification. Notify "false" with
     * subscriptionExpired "true" takes the subscription path. Notify "false" with status "done"
     * gives a status update, and with no status gives a silent send.
     */
    private void handleDataNotification(Map<String, String> dataMessage) {
        DataNotification dataNotification = parseDataNotification(dataMessage);
        FileLogger.ignore(String.format("PUSH :: Handling data notification: %s", dataNotification));
        if (dataNotification.isNotify()) {
            if (dataNotification.getType() == null) {
                // The scheduled-post notification is shown only when FunctionalityPrefs reports
                // the alarm disabled; otherwise this push does nothing here.
                if (FunctionalityPrefs.isAlarmDisabled()) {
                    showScheduledPostNotification(dataNotification);
                    FileLogger.ignore("PUSH :: Notification for scheduled post sent");
                }
            } else {
                showNotification(dataNotification);
            }
        } else {
            // The subscription flag is tested before status, so a message carrying both only
            // updates the subscription.
            if (dataNotification.isSubscriptionExpired()) {
                SubscriptionManager2 manager = SubscriptionManager2.getInstance();
                UserSubscription subscription = manager.getSubscription();

                // With no stored subscription nothing is updated and no broadcast is sent.
                if (subscription != null) {
                    subscription.setExpired(true);
                    manager.updateSubscription(subscription);
                    // The broadcast is sent after updateSubscription, so receivers that read
                    // SubscriptionManager2 see the expired flag.
                    Broadcaster.send(getContext(), "SKEDit.USER_SUBSCRIPTION_EXPIRED");
                }
            } else if (dataNotification.getStatus() == null) {
                // Same alarm gate as the notify branch: silent sends run only when the alarm is
                // disabled.
                if (FunctionalityPrefs.isAlarmDisabled()) {
                    Logger2.log(PushNotificationHandler.class.getSimpleName(), "Data notification, handling it");
                    handleSilentNotification(dataNotification);
                }
            } else {
                // Status is non-null here, which handleStatusUpdate relies on when it calls
                // equals.
                handleStatusUpdate(dataNotification);
            }
        }
    }

    /**
     * Three cases by PushSessionHelper state. If it is not initialized, it is initialized, given
     * the user with 0 as first argument, and handed the message. If it is initialized but not
     * signed in, it gets the user and the message. If it is signed in, it signs in with stored
     * credentials and passes the message on only from the token callback.
     */
    private void handleSignedOutPush(Map<String, String> dataMessage) {
        if (!PushSessionHelper.isInitialized()) {
            PushSessionHelper.initialize(getContext());
            // initialize has to run before setUser and handleMessage on this first-use path.
            PushSessionHelper.setUser(0, account.getName(), account.getEmail(), account.getUserId());
            PushSessionHelper.handleMessage(getContext(), dataMessage);
        } else {
            if (!PushSessionHelper.isSignedIn()) {
                PushSessionHelper.setUser(0, account.getName(), account.getEmail(), account.getUserId());
                PushSessionHelper.handleMessage(getContext(), dataMessage);
            } else {
                // The message is handled only inside the callback, once a token is available, and
                // that token is then stored on the account.
                PushSessionHelper.signIn(getContext(), account.getCredentials(), account.getUserId(), token -> sendAndSync(dataMessage, token));
            }
        }
    }

    /**
     * Signs out on the server, clears the local session, then opens the sign-in screen as a fresh
     * task.
     */
    private void logout() {
        try {
            appData.signOut();
            appData.clearSession();
            Intent intent = new Intent(getContext(), SignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK is required because the activity is started from a non-activity context;
            // with CLEAR_TASK it also removes the existing task, so back cannot return to
            // signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the message over before storing the new session token on the account.
     */
    private void sendAndSync(Map dataMessage, String sessionToken) {
        PushSessionHelper.handleMessage(getContext(), dataMessage);
        account.setSessionToken(sessionToken);
    }

    private void onSendFailed(int postId, @NonNull String eventName, String message) {
    }

    /**
     * Copies known keys into a DataNotification; absent keys leave the bean's own defaults. All
     * keys are read inside one try, so the first value that fails to parse stops the copy. For
     * example, postId "12x" makes Integer.valueOf throw, so alertBefore, postType and every later
     * key stay unset, while notify, type, body and the other earlier keys remain. The partly
     * filled object is still returned, never null.
     */
    private DataNotification parseDataNotification(Map<String, String> dataNotification) {
        FileLogger.ignore(String.format("PUSH :: Parsing data notification: %s", dataNotification.toString()));
        DataNotification notification = new DataNotification();
        try {
            if (dataNotification.containsKey("notify")) {
                // Boolean.parseBoolean is true only for "true" in any letter case; "1" or "yes"
                // give false.
                notification.setNotify(Boolean.parseBoolean(dataNotification.get("notify")));
            }
            if (dataNotification.containsKey("type")) {
                notification.setType(dataNotification.get("type"));
            }
            if (dataNotification.containsKey("body")) {
                notification.setMessage(dataNotification.get("body"));
            }
            if (dataNotification.containsKey("status")) {
                notification.setStatus(dataNotification.get("status"));
            }
            if (dataNotification.containsKey("dismiss")) {
                notification.setDismiss(Boolean.parseBoolean(dataNotification.get("dismiss")));
            }
            if (dataNotification.containsKey("postBody")) {
                notification.setPostBody(dataNotification.get("postBody"));
            }
            if (dataNotification.containsKey("title")) {
                notification.setTitle(dataNotification.get("title"));
            }
            if (dataNotification.containsKey("postId")) {
                notification.setPostId(Integer.valueOf(dataNotification.get("postId")));
            }
            if (dataNotification.containsKey("alertBefore")) {
                notification.setAlertBefore(Integer.valueOf(dataNotification.get("alertBefore")));
            }
            if (dataNotification.containsKey("postType")) {
                notification.setPostTypeId(Integer.valueOf(dataNotification.get("postType")));
            }
            if (dataNotification.containsKey("postScheduledDate")) {
                notification.setPostScheduledDateMillis(Long.valueOf(dataNotification.get("postScheduledDate")));
            }
            if (dataNotification.containsKey("numbers")) {
                String numbersStringJsonArray = dataNotification.get("numbers");
                List<String> numbers = new ArrayList<>();

                // Its own try: a malformed numbers array is reported to CrashReporter and leaves
                // the empty list, so the later keys are still read. Only JSONException is caught
                // here; other errors reach the outer catch.
                try {
                    numbers = GsonUtils.parseList(numbersStringJsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();

                    CrashReporter.logMessage("Error parsing numbers JSON array=" + numbersStringJsonArray);
                    CrashReporter.logException(e);
                }
                notification.setNumbers(numbers);
            }
            if (dataNotification.containsKey("simSlot")) {
                notification.setSimSlot(Integer.valueOf(dataNotification.get("simSlot")));
            }
            if (dataNotification.containsKey("wsStatus")) {
                notification.setWithStatus(Boolean.parseBoolean(dataNotification.get("wsStatus")));
            }
            if (dataNotification.containsKey("includesLocation")) {
                notification.setIncludesLocation(Boolean.parseBoolean(dataNotification.get("includesLocation")));
            }
            if (dataNotification.containsKey("recipientTypes")) {
                String remoteRecipientTypes = dataNotification.get("recipientTypes");
                // The anonymous TypeToken subclass keeps the List<Integer> element type at
                // runtime, so Gson builds Integer elements instead of its default Double for
                // untyped JSON numbers.
                Type targetClassType = new TypeToken<List<Integer>>() {
                }.getType();

                // Malformed JSON throws from fromJson into the outer catch, leaving
                // subscriptionExpired unset.
                ArrayList<Integer> selectedRecipientTypes = new Gson().fromJson(remoteRecipientTypes, targetClassType);
                notification.setRecipientTypes(selectedRecipientTypes);
            }
            if (dataNotification.containsKey("subscriptionExpired")) {
                notification.setSubscriptionExpired(Boolean.parseBoolean(dataNotification.get("subscriptionExpired")));
            }
        } catch (Exception e) {
            // Only the message is logged; the exception is not rethrown, and the caller receives
            // the partly filled notification.
            FileLogger.ignore(String.format("PUSH :: Data notification parsing failed: %s", e.getMessage()));
        }
        return notification;
    }

    /**
     * Checks run in this order: a missing post type id is logged and ignored, and an expired post
     * is reported as failed with "Post Expired". Type 3 goes to the SMS service, and otherwise the
     * WhatsApp, Telegram and Messenger flags are tested in turn. A type matching none of them
     * falls through with no action and no log.
     */
    private void handleSilentNotification(DataNotification dataNotification) {
        FileLogger.ignore("PUSH :: Handling silent data notification");
        if (dataNotification != null && dataNotification.getPostTypeId() != null) {
            if (dataNotification.isExpired()) {
                notifyPostResult(dataNotification.getPostId(), dataNotification.getPostTypeId(), false, "Post Expired", dataNotification.getRecipientType());
                FileLogger.ignore("PUSH :: Silent data notification ignored | post expired");
            } else if (dataNotification.getPostTypeId() == 3) {
                try {
                    FileLogger.ignore("PUSH :: Sending scheduled SMS retrieved from data notification");
                    sendScheduledSms(dataNotification);
                    FileLogger.ignore("PUSH :: Scheduled SMS retrieved from data notification is sent");
                } catch (Exception e) {
                    e.printStackTrace();

                    CrashReporter.logException(e);
                    FileLogger.ignore(String.format("PUSH :: Scheduled SMS retrieved from data notification failed to send: %s", e.getMessage()));
                }
            } else if (dataNotification.isWhatsapp()) {
                try {
                    FileLogger.ignore("PUSH :: Sending WhatsApp msg retrieved from data notification");
                    sendPostInBackground(dataNotification);
                    FileLogger.ignore("PUSH :: Scheduled Whatsapp msg retrieved from data notification is sent");
                } catch (Exception e) {
                    e.printStackTrace();

                    CrashReporter.logException(e);
                    FileLogger.ignore(String.format("PUSH :: Scheduled Whatsapp msg retrieved from data notification failed to send: %s", e.getMessage()));

                    // Building the event name has its own try, so a failure there cannot escape
                    // this catch block.
                    try {
                        String eventName = EventTracker.buildEventName(false, dataNotification.getPostTypeId(), dataNotification.getRecipientType());
                        onSendFailed(dataNotification.getPostId(), eventName, e.getMessage());
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
            } else if (dataNotification.isTelegram()) {
                try {
                    FileLogger.ignore("PUSH :: Sending Telegram msg retrieved from data notification");
                    sendPostInBackground(dataNotification);
                    FileLogger.ignore("PUSH :: Scheduled Telegram msg retrieved from data notification is sent");
                } catch (Exception e) {
                    e.printStackTrace();

                    CrashReporter.logException(e);
                    FileLogger.ignore(String.format("PUSH :: Scheduled Telegram msg retrieved from data notification failed to send: %s", e.getMessage()));

                    try {
                        String eventName = EventTracker.buildEventName(false, dataNotification.getPostTypeId(), dataNotification.getRecipientType());
                        onSendFailed(dataNotification.getPostId(), eventName, e.getMessage());
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
            } else if (dataNotification.isMessenger()) {
                try {
                    FileLogger.ignore("PUSH :: Sending Messenger msg retrieved from data notification");
                    sendPostInBackground(dataNotification);
                    FileLogger.ignore("PUSH :: Scheduled Messenger msg retrieved from data notification is sent");
                } catch (Exception e) {
                    e.printStackTrace();

                    CrashReporter.logException(e);
                    FileLogger.ignore(String.format("PUSH :: Scheduled Messenger msg retrieved from data notification failed to send: %s", e.getMessage()));

                    try {
                        String eventName = EventTracker.buildEventName(false, dataNotification.getPostTypeId(), dataNotification.getRecipientType());
                        onSendFailed(dataNotification.getPostId(), eventName, e.getMessage());
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
            }
        } else {
            FileLogger.ignore("PUSH :: Silent data notification ignored | no post type id provided");
        }
    }

    /**
     * Opens post details when a post id is present, otherwise the app's launch intent. Post
     * details use the post id as request code; the launch intent uses request code 0.
     */
    private void showNotification(DataNotification notification) {
        PendingIntent contentPendingIntent;
        if (notification.getPostId() != null) {
            Intent postDetailsIntent = PostDetailsActivity.createIntent(getContext(), notification.getPostId());
            // FLAG_UPDATE_CURRENT makes a later push for the same post refresh the extras of the
            // existing PendingIntent instead of reusing the old ones.
            contentPendingIntent = PendingIntent.getActivity(getContext(), notification.getPostId(), postDetailsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentPendingIntent = PendingIntent.getActivity(getContext(), 0, getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        }
        // Unlike the scheduled-post path, no notification id is set here, so the id comes from the
        // NotificationParams builder's default.
        NotificationHelper.show(new NotificationHelper.NotificationParams.Builder(getContext(), 0, notification.getMessage())
                .setTitle(notification.getTitle())
                .setContentIntent(contentPendingIntent)
                .build());
    }

    /**
     * Only one branch runs per call. When SendPostService.SENDING_IN_PROGRESS is true the post is re-checked after
     * 300000 ms (5 minutes). It is reported as expired or retried through this same method, so it
     * keeps rescheduling while it stays true. Exceptions thrown inside posted runnables are not
     * caught by the callers' try blocks.
     */
    private void sendPostInBackground(DataNotification postData) {
        if (SendPostService.SENDING_IN_PROGRESS) {
            handler.postDelayed(new NotificationRunnable(postData) {
                @Override
                public void run() {
                    // Expiry is checked again when the delayed runnable fires, because the post
                    // can pass its time during the wait.
                    if (getNotification().isExpired()) {
                        notifyPostResult(getNotification().getPostId(), getNotification().getPostTypeId(), false, "Post Expired", getNotification().getRecipientType());
                    } else {
                        // Re-entry reads SENDING_IN_PROGRESS and the countdown setting afresh, so
                        // the next attempt may take a different branch.
                        sendPostInBackground(getNotification());
                    }
                }
            }, 300000);
        } else if (SettingsPrefs.isCountdownEnabled()) {
            handler.post(new NotificationRunnable(postData) {
                @Override
                public void run() {
                    openCountdown(getNotification());
                }
            });
        } else if (postData.isIncludesLocation()) {
            handler.post(new NotificationRunnable(postData) {
                @Override
                public void run() {
                    openCountdown(getNotification());
                }
            });
        } else {
            handler.post(new NotificationRunnable(postData) {
                @Override
                public void run() {
                    // If none of the three messaging flags is set, this runnable does nothing.
                    if (getNotification().isWhatsapp()) {
                        // The post type id is mapped to a WhatsApp variant through
                        // Post.getWhatsAppTypeFromServiceType, so plain and business types share
                        // this call.
                        WhatsAppSender.startSendServiceNoContacts(getContext(), getNotification().getPostId(), 1, Post.getWhatsAppTypeFromServiceType(getNotification().getPostTypeId()), false, 0, true);
                    } else if (getNotification().isTelegram()) {
                        TelegramSender.startSendPostServiceNoRecipients(getContext(), getNotification().getPostId(), 1, false, 0, true);
                    } else if (getNotification().isMessenger()) {
                        MessengerSender.startSendServiceWithoutRecipients(getContext(), getNotification().getPostId(), 1, false, 0, true);
                    }
                }
            });
        }
    }

    private void showScheduledPostNotification(DataNotification notification) {
        // Expired posts are reported as failed and no notification is shown.
        if (notification.isExpired()) {
            notifyPostResult(notification.getPostId(), notification.getPostTypeId(), false, "Post Expired", notification.getRecipientType());
            return;
        }
        Intent openPostIntent = PostDetailsActivity.createIntent(getContext(), notification.getPostId());
        // The open, edit, send and dismiss PendingIntents all use the post id as request code; the
        // open and edit ones are activity PendingIntents, the send and dismiss ones service
        // PendingIntents.
        PendingIntent openPendingIntent = PendingIntent.getActivity(getContext(), notification.getPostId(), openPostIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Stays null unless the dismiss flag was true, so the swipe-away broadcast is attached
        // only when requested.
        PendingIntent dismissPendingIntent = null;

        if (notification.isDismiss()) {
            dismissPendingIntent = createDismissIntent(getContext(), notification.getPostId());
        }

        int sendIconRes = Post.getNotificationIconResourceForPost(notification.getPostTypeId());
        int sendActionLabelStringRes = Post.getSendActionLabelStringResForPost(notification.getPostTypeId());

        String actionLabel = getContext().getString(sendActionLabelStringRes);

        Intent sendIntent = new Intent(getContext(), SendPostService.class);
        sendIntent.putExtra("postId", notification.getPostId());
        // Each case sets the action SendPostService receives for that post type; a type id with no
        // case leaves the intent without an action.
        switch (notification.getPostTypeId()) {
            case 1:
                sendIntent.setAction("PostFb");
                break;
            case 2:
                sendIntent.setAction("SendEmail");
                break;
            case 3:
                sendIntent.setAction("SendSms");
                break;
            case 4: {
                // The messaging-app cases (4, 6, 8, 9) also carry recipient type, the status flag
                // under "is_whatsapp_status" and sending source 2.
                sendIntent.setAction("PostWhatsapp");
                sendIntent.putExtra("recipientType", notification.getRecipientType());
                sendIntent.putExtra("is_whatsapp_status", notification.isWithStatus());
                sendIntent.putExtra("sendingSource", 2);
                break;
            }
            case 5: {
                // The sent event for type 5 is logged as successful when the notification is
                // built, before the user taps Call.
                EventTracker.logSentEvent(5, true, null, notification.getRecipientType());
                sendIntent.setAction("Call");
                break;
            }
            case 6: {
                sendIntent.setAction("PostWhatsAppBusiness");
                sendIntent.putExtra("recipientType", notification.getRecipientType());
                sendIntent.putExtra("is_whatsapp_status", notification.isWithStatus());
                sendIntent.putExtra("sendingSource", 2);

                break;
            }
            case 8: {
                sendIntent.setAction("PostTelegram");
                sendIntent.putExtra("recipientType", notification.getRecipientType());
                sendIntent.putExtra("is_whatsapp_status", notification.isWithStatus());
                sendIntent.putExtra("sendingSource", 2);

                break;
            }
            case 9: {
                sendIntent.setAction("PostMessenger");
                sendIntent.putExtra("recipientType", notification.getRecipientType());
                sendIntent.putExtra("is_whatsapp_status", notification.isWithStatus());
                sendIntent.putExtra("sendingSource", 2);

                break;
            }
        }

        // The post id is also passed as notification id, so each post has its own notification id.
        int mNotificationId = notification.getPostId();

        Intent editIntent = PostIntents.createEditIntent(getContext(), notification.getPostTypeId(), notification.getPostId());
        PendingIntent editPendingIntent = PendingIntent.getActivity(getContext(), mNotificationId, editIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Action editAction =
                new NotificationCompat.Action(R.drawable.ic_edit_notification, getContext().getString(R.string.edit), editPendingIntent);

        PendingIntent sendPendingIntent = PendingIntent.getService(getContext(), mNotificationId, sendIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Action sendAction =
                new NotificationCompat.Action(sendIconRes, actionLabel, sendPendingIntent);

        // The Dismiss action goes to CancelPostService, separate from the swipe-away broadcast
        // built by createDismissIntent.
        Intent dismissIntent = new Intent(getContext(), CancelPostService.class);
        dismissIntent.setAction("Dismiss");
        dismissIntent.putExtra("postId", notification.getPostId());

        PendingIntent dismissAlarmIntent = PendingIntent.getService(getContext(), mNotificationId, dismissIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Action cancelAction =
                new NotificationCompat.Action(R.drawable.ic_dismiss, getContext().getString(R.string.dismiss), dismissAlarmIntent);

        // Actions are attached in order: send, edit, dismiss.
        NotificationHelper.show(new NotificationHelper.NotificationParams.Builder(getContext(),
                0, notification.getMessage())
                .setNotificationId(mNotificationId)
                .setTitle(notification.getTitle())
                .setSubText(notification.getPostBody())
                .setContentIntent(openPendingIntent)
                .setDeleteIntent(dismissPendingIntent)
                .setActions(sendAction, editAction, cancelAction)
                .build());
    }

    /**
     * Starts SendPostService as a foreground service with the post id and SIM slot; on Android 8
     * and later a service started this way must call startForeground soon after it starts.
     */
    private void sendScheduledSms(DataNotification notification) {
        Intent intent = new Intent(getContext(), SendPostService.class);
        intent.setAction("SendSms");
        intent.putExtra("postId", notification.getPostId());
        intent.putExtra("simSlot", notification.getSimSlot());
        ContextCompat.startForegroundService(getContext(), intent);
    }

    private void openCountdown(DataNotification dataNotification) {
        // NEW_TASK is required when starting an activity from a non-activity context; CLEAR_TOP
        // closes activities above an existing CountdownActivity instance.
        CountdownActivity.start(getContext(), dataNotification, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Steps run in order: log the event, store the result through recordSendResult, then call
     * onSendFailed for both success and failure. Type 5 posts, whose send action is "Call", get no
     * sent notification.
     */
    private void notifyPostResult(int postId, int postType, boolean successful, String message, int recipientType) {
        // The event name returned by logSentEvent is what gets passed on with the post id and
        // message.
        String eventName = EventTracker.logSentEvent(postType, successful, message, recipientType);

        updatePostStatus(postId, successful);
        onSendFailed(postId, eventName, message);

        // The type 5 check comes after the result is stored, so call posts still have their
        // outcome recorded and only skip the sent notification.
        if (postType == 5) return;

        NotificationHelper.showSentNotification(getContext(), successful, postId, postType, recipientType, null, null, message);
    }

    private void updatePostStatus(int postId, boolean enabled) {
        // Receives the success flag as its "enabled" argument and stores it as the post's send
        // result.
        appData.recordSendResult(postId, enabled);
    }

    private void handleStatusUpdate(DataNotification notification) {
        // Status updates without a post id are dropped.
        if (notification.getPostId() == null) return;
        // Only exact "done" and "failed" act, both with a null message; any other status, such as
        // "Done", is ignored.
        if (notification.getStatus().equals("done")) {
            notifyPostResult(notification.getPostId(), notification.getPostTypeId(), true, null, notification.getRecipientType());
        } else if (notification.getStatus().equals("failed")) {
            notifyPostResult(notification.getPostId(), notification.getPostTypeId(), false, null, notification.getRecipientType());
        }
    }

    public Context getContext() {
        return context;
    }

    public void onMessageReceived(@NonNull Map<String, String> data) {
        // Checks run in order: the "message" key first, so "Logout" wins over every other content,
        // then the session check, then general data handling.
        String message = data.get("message");

        if ((message != null) && message.equals("Logout")) {
            logout();
        } else {
            if (message != null && message.equals("Text to Video generated")) {
                // Parses the whole map but replaces the body with a localized string;
                // showNotification then links to post details when a postId was parsed.
                DataNotification notification = parseDataNotification(data);
                notification.setMessage(getContext().getString(R.string.msg_ai_generated_video_ready));

                showNotification(notification);
            } else if (PushSessionHelper.isSessionMessage(data)) {
                handleSignedOutPush(data);
            } else {
                handleDataNotification(data);
            }
        }
    }

    /**
     * Runnable that carries the notification it acts on.
     */
    private static abstract class NotificationRunnable implements Runnable {
        /**
         * A delayed retry passes along this same DataNotification object, so the message is never
         * parsed again.
         */
        private final DataNotification notification;

        public NotificationRunnable(DataNotification notification) {
            this.notification = notification;
        }

        public DataNotification getNotification() {
            return notification;
        }
    }
}
