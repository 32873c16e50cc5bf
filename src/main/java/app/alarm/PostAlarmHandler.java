/*
 * Reacts to a fired alarm for a scheduled post. onAlarmWithCallback loads the post on the IO
 * scheduler, and processPost, on the main thread, picks exactly one outcome from an ordered chain
 * of checks: too late, unpaid, no longer pending, paused, restricted repeating SMS, an alert-first
 * notification, or an actual send. It then schedules the next occurrence. Sends start services or
 * a countdown screen rather than sending inline, and a post may be queued instead when another
 * send is already running. Each rejection shows a result notification and writes a numbered status
 * to the sending log, and an optional future reports completion to a background worker.
 */
package app.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;

import app.analytics2.EventTracker;
import app.common.Logger2;
import app.common.NotificationHelper;
import app.common.PostIntents;
import app.core.SendingLabels;
import app.db.ApiService;
import app.alarm2.AlarmScheduler;
import app.messenger.MessengerSender;
import app.schedulers.SchedulerProvider;
import app.sendlog.Sending;
import app.sendlog.SendingLogger;
import app.settings3.WhatsAppSender;
import storage2.ProcessPrefs;
import storage2.SettingsPrefs;
import app.util2.DateUtils;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.SimplifiedPost;
import com.teldabex.sqedit.scheduler.SendPostLauncher;
import com.teldabex.sqedit.scheduler.SendPostService;
import com.teldabex.sqedit.scheduler.queue.QueuePostService;
import com.teldabex.sqedit.ui.countdown.CountdownActivity;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.utils.CancelPostService;
import com.teldabex.sqedit.utils.NotificationDismissedReceiver;
import com.google.common.util.concurrent.SettableFuture;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

import telegram2.TelegramSender;

/**
 * Handles alarm events for pending posts.
 */
public class PostAlarmHandler {

    /**
     * Collects the subscriptions from the repository loads in onAlarmWithCallback,
     * loadPostForUpdate and updateSentStatus.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These injected fields are filled by the injection call at the start of the constructor, so
     * they are usable in every method but not before that call.
     */
    @Inject
    SchedulerProvider schedulers;
    @Inject
    ApiService postRepository;

    @Inject
    Context appContext;
    /**
     * Log tag passed with each message; AlarmLogger falls back to its default tag when this is
     * null.
     */
    private final String tag;

    /**
     * Number of seconds an alarm may fire late before the post counts as delayed; 600 when the
     * caller passes null.
     */
    private final int delayThresholdSec;
    private final String sourceName;
    /**
     * Passed as the sendingSource extra to send services and the countdown, and into every
     * sending-log entry; defaults to 4.
     */
    private final int sendingSource;
    /**
     * When true, a post that arrives while another send or countdown is active is queued instead
     * of being reported as failed.
     */
    private final boolean queueEnabled;

    /**
     * Injection runs first so that the injected fields are set before any method uses them. A null
     * sendingSource falls back to 4, and a null delayThresholdSec falls back to 600 seconds (10 *
     * 60).
     */
    public PostAlarmHandler(Context context,
                            String sourceName,
                            String tag,
                            boolean queueEnabled,
                            Integer sendingSource,
                            Integer delayThresholdSec) {
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectSubscriptionComponent(this);
        this.tag = tag;
        this.sourceName = sourceName;
        this.queueEnabled = queueEnabled;
        this.delayThresholdSec = delayThresholdSec != null ? delayThresholdSec : 10 * 60;
        this.sendingSource = sendingSource != null ? sendingSource : 4;
    }

    /**
     * Starts the actual send for a post that passed every check in processPost. SMS posts go to
     * the foreground send service, and WhatsApp, Telegram and Messenger posts go through
     * sendAppMessage. Any other type is left untouched. A failure to start is reported with error
     * label 0 through updatePostStatus.
     */
    private void dispatchByType(Context context, Post post, long scheduleTime) {
        if (post == null) {
            AlarmLogger.logMessageWithTag(tag, "ALARM :: Data ignored | no post found");
            return;
        }
        // Exceptions from starting a send are caught so that processPost still reaches
        // scheduleUpcoming and a repeating post keeps its next alarm.
        try {
            if (post.isSMS()) {
                startSmsService(context, post, scheduleTime);
            } else if (post.isWhatsapp() || post.isTelegram() || post.isMessenger()) {
                sendAppMessage(context, post, scheduleTime);
            }
        } catch (Exception e) {
            AlarmLogger.logMessageWithTag(tag, "ALARM :: send start failed | " + e.getMessage());
            updatePostStatus(post, scheduleTime, false, SendingLabels.sendingErrorText(0));
        }
    }

    /**
     * Hands the SMS send to SendPostService through extras only: post id, SIM slot, source and
     * schedule time. ContextCompat uses startForegroundService on newer Android versions and
     * startService on older ones.
     */
    private void startSmsService(Context context, Post post, long scheduleTime) {
        Intent intent = new Intent(context, SendPostService.class);
        intent.setAction("SendSms");
        intent.putExtra("postId", post.getId());
        intent.putExtra("simSlot", post.getSimSlot());
        intent.putExtra("sendingSource", sendingSource);
        intent.putExtra("scheduleTime", scheduleTime);

        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Calls resetPostInProgress for this post before opening CountdownActivity with a simplified
     * form of the post. FLAG_ACTIVITY_NEW_TASK is required because the context passed in from
     * processPost is the application context, not an activity.
     */
    private void startCountdown(Context context, Post post, long scheduleTime) {
        ProcessPrefs.resetPostInProgress(post.getId());
        CountdownActivity.start(
                context,
                new SimplifiedPost(post),
                sendingSource,
                scheduleTime,
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Shows the sent or failed notification and records the result in the repository under this
     * post id and schedule time. A null post does nothing. statusString may be null, as in the
     * not-queued cases of sendAppMessage.
     */
    private void updatePostStatus(Post post, long scheduleTime, boolean success, String statusString) {
        if (post == null) {
            return;
        }

        NotificationHelper.showSentNotification(appContext,
                success,
                post.getId(),
                post.getTypeId(),
                post.getRecipientType(),
                post.getBriefCaption(),
                post.getBriefRecipientsTitle(),
                statusString);

        postRepository.recordSendResult(post.getId(), scheduleTime, success);
    }

    /**
     * Logs a new sending entry and immediately updates it with code 19, the same number whose
     * label processPost shows for a delayed post.
     */
    private void markDelayed(long postId, long scheduleTime) {
        long timestamp = System.currentTimeMillis();
        Sending sending = createStatusEvent(postId, scheduleTime);
        SendingLogger.updateSending(sending,
                timestamp,
                false,
                true,
                19,
                null);
    }

    /**
     * Every mark method starts here. It creates a fresh sending-log entry stamped with the current
     * time, this handler's sendingSource, and the WhatsApp single-mode setting.
     */
    private Sending createStatusEvent(long postId, long scheduleTime) {
        return SendingLogger.logSending(
                postId,
                scheduleTime,
                System.currentTimeMillis(),
                sendingSource,
                WhatsAppSender.isSingleModeSending());
    }

    /**
     * Same pattern as markDelayed, with code 24, which matches the restricted repeating SMS branch
     * of processPost.
     */
    private void markRepeatable(long postId, long scheduleTime) {
        long timestamp = System.currentTimeMillis();
        Sending sending = createStatusEvent(postId, scheduleTime);
        SendingLogger.updateSending(sending,
                timestamp,
                false,
                true,
                24,
                null);
    }

    /**
     * Turns the post's textual status into a log code for posts that are no longer pending. For
     * example, "failed" gives 35 and "done" gives 36. Null or any unlisted string, such as
     * "active", gives 23, the number used for the label in that branch of processPost.
     */
    private void markByStatus(long postId, long scheduleTime, String stringStatus) {
        long timestamp = System.currentTimeMillis();
        final int sendingStatus;
        if (stringStatus != null) {
            switch (stringStatus) {
                case "done":
                    sendingStatus = 36;
                    break;
                case "deleted":
                    sendingStatus = 37;
                    break;
                case "failed":
                    sendingStatus = 35;
                    break;
                case "pending_payment":
                    sendingStatus = 34;
                    break;
                default:
                    sendingStatus = 23;
                    break;
            }
        } else {
            sendingStatus = 23;
        }
        SendingLogger.updateSending(createStatusEvent(postId, scheduleTime),
                timestamp,
                false,
                true,
                sendingStatus,
                null);
    }

    /**
     * Code 20 pairs with the pending-payment label used in processPost.
     */
    private void markPendingPayment(long postId, long scheduleTime) {
        long timestamp = System.currentTimeMillis();
        Sending sending = createStatusEvent(postId, scheduleTime);
        SendingLogger.updateSending(sending,
                timestamp,
                false,
                true,
                20,
                null);
    }

    /**
     * Code 38 pairs with the paused label used in processPost.
     */
    private void markPaused(long postId, long scheduleTime) {
        long timestamp = System.currentTimeMillis();
        Sending sending = createStatusEvent(postId, scheduleTime);
        SendingLogger.updateSending(sending,
                timestamp,
                false,
                true,
                38,
                null);
    }

    /**
     * Applies the checks in a fixed order and stops at the first match, so a post that is both
     * late and paused is logged only as delayed, and an unpaid post is logged as unpaid even if it
     * is no longer pending. A null post returns before scheduling anything.
     */
    private void processPost(Post post, long scheduleTime, boolean shouldSetUpcomingSchedule) {
        if (post == null) {
            return;
        }

        final long postId = post.getId().intValue();
        // Lateness is measured against the current clock in isDelayed, using delayThresholdSec.
        if (isDelayed(post.getId().intValue(), scheduleTime)) {
            updatePostStatus(post,
                    scheduleTime,
                    false,
                    SendingLabels.sendingErrorText(19));

            markDelayed(postId, scheduleTime);
        } else if (post.isPendingPayment()) {
            updatePostStatus(post,
                    scheduleTime,
                    false,
                    SendingLabels.sendingErrorText(20));

            markPendingPayment(postId, scheduleTime);
        } else if (!post.isPendingSending()) {
            updatePostStatus(post,
                    scheduleTime,
                    false,
                    SendingLabels.sendingErrorText(23));

            markByStatus(postId, scheduleTime, post.getStringStatus());
        } else if (post.isPaused()) {
            updatePostStatus(post,
                    scheduleTime,
                    false,
                    SendingLabels.sendingErrorText(38));

            markPaused(postId, scheduleTime);
        } else if (post.isSMS() && post.isRepeatable() && post.getScheduleInfo().getRepeatInfo().isRestricted()) {
            updatePostStatus(post,
                    scheduleTime,
                    false,
                    SendingLabels.sendingErrorText(24));

            markRepeatable(postId, scheduleTime);
        } else if (post.isAlertBefore()) {
            // With alert-before set, the user gets a notification with send, edit and dismiss
            // actions, and no send starts here.
            showSendNotification(appContext, post, scheduleTime);
        } else {
            dispatchByType(appContext, post, scheduleTime);
        }

        // Called after every branch, including the rejections, so skipping one run does not stop a
        // repeating post from getting its next alarm.
        scheduleUpcoming(post, scheduleTime, shouldSetUpcomingSchedule);
    }

    /**
     * Success callback of the load in onAlarmWithCallback. The future reports success once
     * processPost returns, whichever branch it took, while the send itself may still be running in
     * a service. The future is null when the alarm came through onAlarm.
     */
    private void onPostLoaded(long scheduleTime, boolean shouldSetUpcomingSchedule,
                              SettableFuture<ListenableWorker.Result> future,
                              Post post) throws Exception {
        processPost(post, scheduleTime, shouldSetUpcomingSchedule);
        if (future != null) {
            future.set(ListenableWorker.Result.success());
        }
    }

    /**
     * Error path of the load in onAlarmWithCallback. It shows an error notification and logs the
     * message, then starts two independent fetchPost reloads. One schedules the next occurrence
     * and completes the future; the other records a failure with error label 0. Neither waits for
     * the other.
     */
    private void onSendError(long postId, long scheduleTime, boolean shouldSetUpcomingSchedule,
                             SettableFuture<ListenableWorker.Result> future, Throwable error) throws Exception {
        showErrorNotification(appContext, "Error sending post: " + postId, error.getMessage());
        AlarmLogger.logMessage(error.getMessage());
        loadPostForUpdate(postId, scheduleTime, shouldSetUpcomingSchedule, future);
        updateSentStatus(postId, scheduleTime, SendingLabels.sendingErrorText(0));
    }

    /**
     * Lets updateSentStatus pass the loaded post to updatePostStatus as a failure with the given
     * label.
     */
    private void updateStatusOnLoad(long scheduleTime, String stringStatus, Post post) throws Exception {
        updatePostStatus(post, scheduleTime, false, stringStatus);
    }

    /**
     * Finishes the error path: the post still gets its next alarm, and the future is marked
     * success. The future fails only when this reload itself fails.
     */
    private void finishPostUpdate(long scheduleTime, boolean shouldSetUpcomingSchedule,
                                  SettableFuture<ListenableWorker.Result> future, Post post) throws Exception {
        scheduleUpcoming(post, scheduleTime, shouldSetUpcomingSchedule);
        if (future != null) {
            future.set(ListenableWorker.Result.success());
        }
    }

    /**
     * Fails the future with the reload error; when there is no future, the error goes nowhere
     * beyond this call.
     */
    private static void propagateError(SettableFuture<ListenableWorker.Result> future, Throwable error) throws Exception {
        if (future != null) {
            future.setException(error);
        }
    }

    /**
     * The notification id is the current time in milliseconds cast to int, so separate errors get
     * their own notifications instead of replacing the same one.
     */
    private void showErrorNotification(Context context, String title, String errorMessage) {
        NotificationHelper.show(new NotificationHelper.NotificationParams.Builder(context, 3, errorMessage)
                .setTitle(title)
                .setNotificationId((int) System.currentTimeMillis())
                .build());
    }

    /**
     * Reload used only on the error path; flag carries the alarm's shouldSetUpcomingSchedule. As
     * in onAlarmWithCallback, the work runs on the IO scheduler and the callbacks on the main
     * thread.
     */
    private void loadPostForUpdate(long postId, long scheduleTime, boolean flag,
                                   SettableFuture<ListenableWorker.Result> future) {
        disposables.add(
                postRepository.fetchPost(postId)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .subscribe(
                                post -> finishPostUpdate(scheduleTime, flag, future, post),
                                error -> propagateError(future, error)
                        )
        );
    }

    /**
     * Needs both the caller's flag and the post's own canSetUpcomingSchedule.
     */
    private void scheduleUpcoming(Post post, long scheduleTime, boolean shouldSetUpcomingSchedule) {
        if (shouldSetUpcomingSchedule && post.canSetUpcomingSchedule()) {
            long upcomingSchedule = Post.getUpcomingScheduleTimeMillis(post, scheduleTime);
            // For example, a post that fired at 09:00 and whose next computed time is also 09:00
            // is not rescheduled, so no alarm is set again for the time that just fired.
            if (scheduleTime != upcomingSchedule) {
                AlarmScheduler.scheduleAlarmInternal(sourceName, appContext, post, upcomingSchedule,
                        false, postRepository);
            }
        }
    }

    /**
     * Decides how a WhatsApp, Telegram or Messenger post is sent. If SendPostService is already
     * sending, or another post is in progress, the post is queued when queueEnabled is set and
     * reported as failed otherwise. With no conflict, the countdown screen is used when the
     * countdown setting is on or when the post includes location or a location placeholder. Only
     * the remaining posts start their platform's send service directly.
     */
    private void sendAppMessage(Context context, Post post, long scheduleTime) {
        Logger2.log(AlarmLogger.TAG, String.format("sendAppMessage - postId: {%s} @ %s",
                DateUtils.nullToEmpty(post.getId()),
                DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));

        // Read from a static field of SendPostService rather than from this handler's state.
        if (SendPostService.SENDING_IN_PROGRESS) {
            Logger2.log(AlarmLogger.TAG, String.format("SENDING_IN_PROGRESS = true - postId: {%s} @ %s",
                    DateUtils.nullToEmpty(post.getId()),
                    DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));

            if (queueEnabled) {
                QueuePostService.addQueuedPost(context, post.getId(), scheduleTime);
                Logger2.log(AlarmLogger.TAG, String.format("QUEUE_POST_ENABLED = true - addQueuedPost - postId: {%s} @ %s",
                        DateUtils.nullToEmpty(post.getId()),
                        DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
            } else {
                // No status text is supplied here, unlike the rejection branches of processPost.
                updatePostStatus(post, scheduleTime, false, null);
                Logger2.log(AlarmLogger.TAG, String.format("QUEUE_POST_ENABLED = false - updatePostSentStatus = failed - postId: {%s} @ %s",
                        DateUtils.nullToEmpty(post.getId()),
                        DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
            }
        } else if (SettingsPrefs.isCountdownEnabled()) {
            Logger2.log(AlarmLogger.TAG, String.format("isCountdownEnabled = true - postId: {%s} @ %s",
                    DateUtils.nullToEmpty(post.getId()),
                    DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));

            // A non-zero stored value counts as another post already in progress.
            if (ProcessPrefs.getPostInProgress() != 0) {
                Logger2.log(AlarmLogger.TAG, String.format("isCountdownActive = true - postId: {%s} @ %s",
                        DateUtils.nullToEmpty(post.getId()),
                        DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
                if (queueEnabled) {
                    QueuePostService.addQueuedPost(context, post.getId(), scheduleTime);
                    Logger2.log(AlarmLogger.TAG, String.format("QUEUE_POST_ENABLED = true - addQueuedPost - postId: {%s} @ %s",
                            DateUtils.nullToEmpty(post.getId()),
                            DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
                } else {
                    updatePostStatus(post, scheduleTime, false, null);
                    Logger2.log(AlarmLogger.TAG, String.format("QUEUE_POST_ENABLED = false - updatePostSentStatus = failed - postId: {%s} @ %s",
                            DateUtils.nullToEmpty(post.getId()),
                            DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
                }
            } else {
                startCountdown(context, post, scheduleTime);
                Logger2.log(AlarmLogger.TAG, String.format("isCountdownActive = false - startCountdown - postId: {%s} @ %s",
                        DateUtils.nullToEmpty(post.getId()),
                        DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
            }
        } else {
            // Location posts go through the countdown even when the countdown setting is off, with
            // the same queue-or-fail handling when another post is in progress.
            if (post.isIncludesLocation() || post.containsLocationSpecificPlaceholder()) {
                Logger2.log(AlarmLogger.TAG, String.format("isIncludesLocation || containsLocationSpecificPlaceholder = true - postId: {%s} @ %s",
                        DateUtils.nullToEmpty(post.getId()),
                        DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));

                if (ProcessPrefs.getPostInProgress() != 0) {
                    Logger2.log(AlarmLogger.TAG, String.format("isCountdownActive = true - postId: {%s} @ %s",
                            DateUtils.nullToEmpty(post.getId()),
                            DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
                    if (queueEnabled) {
                        QueuePostService.addQueuedPost(context, post.getId(), scheduleTime);
                        Logger2.log(AlarmLogger.TAG, String.format("QUEUE_POST_ENABLED = true - addQueuedPost - postId: {%s} @ %s",
                                DateUtils.nullToEmpty(post.getId()),
                                DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
                    } else {
                        updatePostStatus(post, scheduleTime, false, null);
                        Logger2.log(AlarmLogger.TAG, String.format("QUEUE_POST_ENABLED = false - updatePostSentStatus = failed - postId: {%s} @ %s",
                                DateUtils.nullToEmpty(post.getId()),
                                DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
                    }
                } else {
                    startCountdown(context, post, scheduleTime);
                    Logger2.log(AlarmLogger.TAG, String.format("isCountdownActive = false - startCountdown - postId: {%s} @ %s",
                            DateUtils.nullToEmpty(post.getId()),
                            DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
                }
            } else {
                // Reached only when nothing is in progress and the post uses no location; a post
                // of none of the three types does nothing here.
                if (post.isWhatsapp()) {
                    WhatsAppSender.startSendServiceNoContacts(
                            context,
                            post.getId(),
                            sendingSource,
                            Post.getWhatsAppTypeFromServiceType(post.getTypeId()),
                            false, scheduleTime, true);
                    Logger2.log(AlarmLogger.TAG, String.format("isWhatsapp = true - WhatsappUtils.startSendPostService - postId: {%s} @ %s",
                            DateUtils.nullToEmpty(post.getId()),
                            DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
                } else if (post.isTelegram()) {
                    TelegramSender.startSendPostServiceNoRecipients(context,
                            post.getId(),
                            sendingSource,
                            false, scheduleTime, true);
                    Logger2.log(AlarmLogger.TAG, String.format("isTelegram = true - WhatsappUtils.startSendPostService - postId: {%s} @ %s",
                            DateUtils.nullToEmpty(post.getId()),
                            DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
                } else if (post.isMessenger()) {
                    MessengerSender.startSendServiceWithoutRecipients(context, post.getId(), sendingSource, false, scheduleTime, true);
                    Logger2.log(AlarmLogger.TAG, String.format("isMessenger = true - WhatsappUtils.startSendPostService - postId: {%s} @ %s",
                            DateUtils.nullToEmpty(post.getId()),
                            DateUtils.formatMillis(scheduleTime, "dd-MM-yyyy HH:mm:ss")));
                }
            }
        }
    }

    /**
     * Builds the alert-before notification. Tapping it opens the post details, swiping it away
     * broadcasts to NotificationDismissedReceiver, and its actions send, edit or dismiss. The post
     * id serves as both the notification id and the request code of every PendingIntent, so a
     * later alert for the same post replaces the earlier one, and FLAG_UPDATE_CURRENT refreshes
     * extras such as scheduleTime. A null post is only logged.
     */
    private void showSendNotification(Context context, Post post, long scheduleTime) {
        if (post == null) {
            AlarmLogger.logMessageWithTag(tag, "ALARM :: Data ignored | no post found");
            return;
        }

        Integer postId = post.getId();
        int drawableRes = Post.getNotificationIconResourceForPost(post.getTypeId());
        String stringRes = context.getString(Post.getSendActionLabelStringResForPost(post.getTypeId()));

        PendingIntent pendingIntentView =
                PendingIntent.getActivity(context, postId, PostDetailsActivity.createIntent(context, post.getId()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intentOnDismiss = new Intent(context, NotificationDismissedReceiver.class);
        intentOnDismiss.putExtra("postId", post.getId());
        intentOnDismiss.putExtra("scheduleTime", scheduleTime);
        // Notification-started actions always pass 2 as sendingSource, not this handler's
        // configured value.
        intentOnDismiss.putExtra("sendingSource", 2);
        PendingIntent pendingIntentOnDismiss = PendingIntent.getBroadcast(context, post.getId(), intentOnDismiss, PendingIntent.FLAG_IMMUTABLE);

        Intent intentCancel = new Intent(context, CancelPostService.class);
        intentCancel.setAction("Dismiss");
        intentCancel.putExtra("postId", post.getId());
        intentCancel.putExtra("scheduleTime", scheduleTime);
        intentCancel.putExtra("sendingSource", 2);

        PendingIntent pendingIntentCancel = PendingIntent.getService(context, postId, intentCancel, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intent = new Intent(context, SendPostLauncher.class);
        intent.putExtra("postId", post.getId());
        intent.putExtra("scheduleTime", scheduleTime);
        intent.putExtra("sendingSource", 2);
        // The launcher action depends on the post type id
        switch (post.getTypeId()) {
            case 1:
                intent.setAction("PostFb");
                break;
            case 2:
                intent.setAction("SendEmail");
                break;
            case 3:
                intent.setAction("SendSms");
                // SMS also needs the SIM slot, as in startSmsService.
                intent.putExtra("simSlot", post.getSimSlot());
                break;
            case 4:
                intent.setAction("PostWhatsapp");
                intent.putExtra("recipientType", post.getRecipientType());
                intent.putExtra("is_whatsapp_status", post.isWithWhatsappStatus());
                break;
            case 5:
                // The call event is logged as sent when the notification is built, before the user
                // taps anything.
                EventTracker.logSentEvent(5, true, null, post.getRecipientType());
                intent.setAction("Call");
                break;
            case 6:
                intent.setAction("PostWhatsAppBusiness");
                intent.putExtra("recipientType", post.getRecipientType());
                intent.putExtra("is_whatsapp_status", post.isWithWhatsappStatus());
                break;
            case 8:
                intent.setAction("PostTelegram");
                intent.putExtra("recipientType", post.getRecipientType());
                intent.putExtra("is_whatsapp_status", post.isWithWhatsappStatus());
                break;
            case 9:
                intent.setAction("PostMessenger");
                intent.putExtra("recipientType", post.getRecipientType());
                intent.putExtra("is_whatsapp_status", post.isWithWhatsappStatus());
                break;
            // Type ids without a case, such as 7, leave the launcher intent with no action.
            default:
                break;
        }

        PendingIntent pendingIntentSend = PendingIntent.getActivity(context, postId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intentEdit = PostIntents.createEditIntent(context, post.getTypeId(), post.getId());
        PendingIntent pendingIntentEdit = PendingIntent.getActivity(context, postId, intentEdit,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Action actionEdit = new NotificationCompat.Action(R.drawable.ic_edit_notification, context.getString(R.string.edit), pendingIntentEdit);
        // The send action's icon and label both come from the post's type id, and it is listed
        // first among the actions.
        NotificationCompat.Action actionSend = new NotificationCompat.Action(drawableRes, stringRes, pendingIntentSend);
        NotificationCompat.Action actionDismiss = new NotificationCompat.Action(R.drawable.ic_dismiss, context.getString(R.string.dismiss), pendingIntentCancel);

        CharSequence text = NotificationHelper.buildScheduledMessage(context, post);

        NotificationHelper.NotificationParams notificationParams = new NotificationHelper.NotificationParams.Builder(context, 0, text)
                .setNotificationId(postId)
                .setTitle(context.getString(R.string.app_name))
                .setSubText(post.getCaption())
                .setContentIntent(pendingIntentView)
                .setDeleteIntent(pendingIntentOnDismiss)
                .setActions(actionSend, actionEdit, actionDismiss)
                .build();

        NotificationHelper.show(notificationParams);
    }

    /**
     * Entry point with no future to complete.
     */
    public void onAlarm(long postId, long scheduleTime, boolean shouldSetUpcomingSchedule) {
        onAlarmWithCallback(postId, scheduleTime, shouldSetUpcomingSchedule, null);
    }

    /**
     * Loads the post on the IO scheduler and handles it on the main thread; a load error goes to
     * onSendError, which still schedules the next alarm. The future, if given, receives success on
     * both paths unless the reload in the error path fails.
     */
    public void onAlarmWithCallback(long postId, long scheduleTime, boolean shouldSetUpcomingSchedule,
                                    SettableFuture<ListenableWorker.Result> future) {
        disposables.add(
                postRepository.fetchPostById(postId)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .subscribe(
                                post -> onPostLoaded(scheduleTime, shouldSetUpcomingSchedule, future, post),
                                e -> onSendError(postId, scheduleTime, shouldSetUpcomingSchedule, future, e)
                        )
        );
    }

    /**
     * Reports a failed send, with the given label, for a post loaded by id; an id of 0 is ignored.
     * No schedulers are set, so the callback runs on whatever thread fetchPost emits on, and load
     * errors are only logged.
     */
    public void updateSentStatus(long postId, long scheduleTime, String statusString) {
        if (postId != 0) {
            disposables.add(
                    postRepository.fetchPost(postId)
                            .subscribe(post -> updateStatusOnLoad(scheduleTime, statusString, post),
                                    error -> AlarmLogger.logMessage(error.getMessage()))
            );
        }
    }

    /**
     * Compares now with the scheduled time in whole seconds, truncated, and logs both times. With
     * the default 600-second threshold: scheduled at 12:00:00 and fired at 12:10:30 gives 630 s,
     * delayed; fired at 12:09:59 gives 599 s, not delayed. An alarm that fires early gives a
     * negative value and is never delayed. A scheduled time of 0 returns false at once.
     */
    public boolean isDelayed(long postId, long scheduledTimeInMillis) {
        if (scheduledTimeInMillis == 0) {
            return false;
        }
        // Used only for the log line; Locale.US keeps the formatted digits independent of the
        // device locale.
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        Calendar now = Calendar.getInstance();
        Date triggerDate = now.getTime();
        Calendar sendCalendar = Calendar.getInstance();
        sendCalendar.setTimeInMillis(scheduledTimeInMillis);
        Date scheduledTime = sendCalendar.getTime();
        // Calculate difference between current time and scheduled time
        long delayInMilliseconds = triggerDate.getTime() - scheduledTime.getTime();
        long delayInSeconds = TimeUnit.MILLISECONDS.toSeconds(delayInMilliseconds);
        boolean delayed = delayInSeconds >= delayThresholdSec;
        AlarmLogger.logMessageWithTag(tag, "Alarm Received {" + DateUtils.nullToEmpty(postId) + "} @ " + formatter.format(triggerDate) + " - ScheduledTime: " + formatter.format(scheduledTime) + " - delayInSec: " + delayInSeconds + " - delayed: " + delayed);
        return delayed;
    }
}
