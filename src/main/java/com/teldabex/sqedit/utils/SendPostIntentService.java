/*
 * Sends a saved post over the channel named by the intent action and records the outcome.
 * onHandleIntent takes a wake lock, shows a sending notification and reads postId and the UI flag.
 * It skips posts that are already done unless the UI asked, then sets postType and hands off:
 * Facebook and email go to the repository's sendPost, WhatsApp and WhatsApp Business go to
 * WhatsAppSender, SMS goes to SmsSender and calls go to the dialer. postId, postType and
 * isRequestFromUi are plain fields that each intent overwrites; the helpers and the WhatsApp
 * callbacks read them later when they record results.
 */
package com.teldabex.sqedit.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.AppUtils;
import common.InitialsUtils;
import common.Logger;
import common.NotificationUtils;
import app.common.PermissionUtils;

import data.DataManager;

import eventbus.BusProvider;
import events.RefreshLocalPostsEvent;

import java.util.ArrayList;
import java.util.List;

import app.db.SqeditPostRepository;
import repository.StatusRepository;
import repository.UserManager;
import app.schedulers.SchedulerProvider;
import com.teldabex.sqedit.utils.PostStatusHelper;
import whatsapp.WhatsAppRequest;
import whatsapp.WhatsAppSender;

/**
 * Handles one send request per intent on IntentService's worker thread. The action picks the
 * channel and postType, the postId extra picks the post, and results go back through
 * SqeditPostRepository and RefreshLocalPostsEvent.
 */
public class SendPostIntentService extends IntentService {
    private static final String logTag = SendPostIntentService.class.getSimpleName();
    /**
     * Static, so any code in the process can read it. Each handled intent sets it to true, and
     * onDestroy sets it back to false.
     */
    public static boolean isRunning = false;
    /**
     * This and the next four fields are filled by inject in onCreate, before any intent is
     * handled.
     */
    SqeditPostRepository postRepository;
    DataManager accountManager;
    UserManager attachRepository;
    StatusRepository statusRepository;
    SchedulerProvider schedulerProvider;
    private PowerManager.WakeLock wakeLock;
    /**
     * Per-intent state, overwritten by every onHandleIntent. The helpers and the send callbacks
     * read these fields instead of taking them as parameters, so postType must be set before any
     * helper runs.
     */
    private boolean isRequestFromUi = false;
    private int postType;
    private int postId;

    public SendPostIntentService() {
        // IntentService uses this string as the name of its worker thread.
        super("name");
    }

    /**
     * This and the other success handlers post RefreshLocalPostsEvent, so subscribers reload posts
     * from the local database after a write.
     */
    private static void onSendSucceeded(ResponseBean bean) throws Exception {
        BusProvider.getInstance().post(new RefreshLocalPostsEvent());
    }

    /**
     * This and the other failure handlers print the stack trace and record the error in
     * Crashlytics; nothing is retried.
     */
    private static void onStatusUpdateFailed(Throwable error) throws Exception {
        error.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    private static void onSubmitSucceeded(ResponseBean bean) throws Exception {
        BusProvider.getInstance().post(new RefreshLocalPostsEvent());
    }

    private static void onSubmitFailed(Throwable error) throws Exception {
        error.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    private static void onSendStatusSaved(ResponseBean bean) throws Exception {
        BusProvider.getInstance().post(new RefreshLocalPostsEvent());
    }

    private static void onSendStatusFailed(Throwable error) throws Exception {
        error.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    /**
     * Builds the status text from postType, the result and the error, reports the outcome to
     * Crashlytics, then stores that status for postId.
     */
    private void updateSendStatus(boolean sendResult, boolean isWhatsAppBusinessPost, String error) {
        final String statusMessage = PostStatusHelper.getResultStatus(postType, sendResult, error);
        reportSendResult(sendResult, isWhatsAppBusinessPost, error);
        updatePostStatus(postId, statusMessage, error);
    }

    @SuppressLint("CheckResult")
    private void submitPost() {
        // The write runs on the io scheduler. Its disposable is not kept, so the call cannot be
        // cancelled from here.
        postRepository.sendPost(postId)
                .subscribeOn(schedulerProvider.io())
                .subscribe(bean -> onSubmitSucceeded(bean), error -> onSubmitFailed(error));
    }

    private void sendSms(Intent intent) {
        ArrayList<String> smsNumbers = intent.getStringArrayListExtra("numbers");
        String caption = intent.getStringExtra("caption");
        // A missing simSlot extra falls back to slot 0.
        int simSlotNumber = intent.getIntExtra("simSlot", 0);
        if (smsNumbers != null && caption != null) {
            // Both the recipients list and the caption are required. The SmsSender instance is
            // built with the post and repositories and is not kept here.
            new SmsSender(getApplicationContext(), smsNumbers, caption, postId, postRepository, accountManager, simSlotNumber);
        } else { // show error
            // A missing list or caption is stored as a failed send. In this branch no status text
            // or error is written.
            notifySendComplete(false);
        }
    }

    private void sendWhatsAppMessages(Intent intent) {
        ArrayList<String> whatsAppNumbers = intent.getStringArrayListExtra("numbers");
        String caption = intent.getStringExtra("caption");
        if (whatsAppNumbers != null && caption != null) {
            // A null result, which loadAttachments returns when loading fails, counts as no
            // attachments, so the storage check below is skipped.
            List<Attach> pendingAttaches = loadAttachments(postId);
            // Storage permission is checked only when there is at least one attachment. When it is
            // missing, the user gets a toast and the post is marked failed, and nothing is sent.
            if (pendingAttaches != null && !pendingAttaches.isEmpty() && !PermissionUtils.hasStoragePermission(getApplicationContext(), postType)) { // show error and don't send
                String error = "Storage Permission missing";
                AppUtils.showToast(getApplicationContext(), R.string.error_msg_storage_permission_missing);
                final String status = PostStatusHelper.getStatus(false, postType);
                updatePostStatus(postId, status, error);
                return;
            }

            ArrayList<String> waNumbers = InitialsUtils.toWhatsAppNumbers(whatsAppNumbers);
            // The WhatsApp type comes from postType, so the same path serves the regular and
            // Business actions.
            final WhatsAppRequest request = new WhatsAppRequest(getApplicationContext(), caption, waNumbers, pendingAttaches, Post.getWhatsAppTypeFromPostType(postType));
            // The callbacks may run after this method returns. On success the result and the
            // status are both written, and on error handleSendError chooses what to record.
            WhatsAppSender.send(request, new WhatsAppSender.Callback() {
                @Override
                public void onSuccess() {
                    notifySendComplete(true);
                    updateSendStatus(true, isWhatsAppBusinessPost(), null);
                }

                @Override
                public void onError(int errorCode) {
                    handleSendError(errorCode);
                }
            });
        } else { // show error
            // Missing recipients or caption are stored as a failed result together with a failed
            // status that carries a fixed error text.
            notifySendComplete(false);
            // don't attempt to send
            final String status = PostStatusHelper.getStatus(false, postType);
            String error = "Empty Recipients and/or Caption";
            updatePostStatus(postId, status, error);
        }
    }

    private void showSendingNotification() {
        final String notificationChannelName = this.getString(R.string.app_name);
        final String notificationBody = this.getString(R.string.send_whatsapp);
        NotificationUtils.showNotification(this, 1, notificationChannelName, notificationBody);
    }

    @SuppressLint("CheckResult")
    private void notifySendComplete(boolean sendResult) {
        // The result is stored for every postType, including calls, before the early return below.
        postRepository.setSendResult(postId, sendResult)
                .subscribeOn(schedulerProvider.io())
                .subscribe(bean -> onSendStatusSaved(bean), error -> onSendStatusFailed(error));
        // no result message for calls
        if (postType == 5)
            return;

        // The type name is used only in the failure title, such as "failed to send" followed by
        // the type.
        String messageType = InitialsUtils.getPostTypeName(this, postType);
        String resultTitle;
        if (sendResult) {
            resultTitle = this.getString(R.string.your) + " " + this.getString(R.string.message_2) + " " + this.getString(R.string.has_been_sent);
        } else {
            resultTitle = this.getString(R.string.failed_to_send) + " " + messageType;
        }
        // sending notification only if not called from UI intent
        if (!isRequestFromUi) {
            NotificationUtils.showResultNotification(getApplicationContext(), sendResult, postId, postType);
        } else {
            AppUtils.showMessage(getApplicationContext(), resultTitle);
        }
    }

    /**
     * Runs only for background requests and asks the user to exempt the app from battery
     * optimisation when AppUtils reports that it is needed.
     */
    private void requestBatteryExemptionIfNeeded() {
        final Context context = getApplicationContext();
        // check and request if battery  optimizations are not disabled
        if (AppUtils.needsBatteryExemption(context)) {
            AppUtils.requestBatteryExemption(context);
        }
    }

    private void callPhoneNumber(Intent intent) {
        // Without CALL_PHONE permission the method returns at once, and no result or status is
        // recorded.
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED))
            return;
        String callNumber = intent.getStringExtra("number");
        if (callNumber != null) {
            // The number is trimmed and prefixed with tel:, so " 555 " becomes tel:555.
            String dialNumber = "tel:" + callNumber.trim();
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(dialNumber));
            // A service context has no activity task, so the call activity must be started in a
            // new task.
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The call is stored as sent before the dialer starts, and a null number records
            // nothing.
            notifySendComplete(true);
            startActivity(callIntent);
        }
    }

    /**
     * Returns null when the repository throws, after printing the stack trace; callers treat null
     * as no attachments.
     */
    private List<Attach> loadAttachments(Integer postId) {
        try {
            return attachRepository.getAttachments(postId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the sender's error code to a message, starting from the generic one for unknown codes.
     * For example, code 6 picks the contact-not-found text, shows it as a toast, stores a failed
     * result and saves that text as the post's error. Code 9 only logs and shows the accessibility
     * message, and writes no result or status.
     */
    private void handleSendError(int errorCode) {
        int stringId = R.string.error_msg_whatsapp_generic_error;
        boolean reportToFirebase = true;
        switch (errorCode) {
            case 9:
                stringId = R.string.accessibility_enable_message;
                reportToFirebase = false;
                break;
            case 10:
                stringId = R.string.error_msg_keyguard_password_protected;
                break;
            case 1:
                stringId = R.string.error_msg_keyguard_unlock_failed;
                break;
            case 2:
                stringId = R.string.error_msg_whats_app_not_found;
                break;
            case 7:
                stringId = R.string.error_msg_open_whatsApp_failed;
                break;
            case 6:
                stringId = R.string.error_msg_whatsapp_contact_not_found;
                break;
            case 4:
                stringId = R.string.error_msg_whatsapp_contact_list_view_not_found;
                break;
            case 3:
                stringId = R.string.error_msg_search_field_find_failed;
                break;
            case 5:
                stringId = R.string.error_msg_send_click_failed;
                break;
            case 8:
                stringId = R.string.error_msg_non_fatal_crash_happened;
                break;
            default:
                break;
        }

        final String errorMessage = getString(stringId);
        Logger.log(logTag, errorMessage);
        AppUtils.showToast(getApplicationContext(), stringId);

        // This flag also decides whether the result and status are written, not only whether the
        // error is reported.
        if (reportToFirebase) {
            notifySendComplete(false);
            updateSendStatus(false, isWhatsAppBusinessPost(), getString(stringId));
        }
    }

    /**
     * Blocks the worker thread until the post is read. A null post, an empty post or a null status
     * counts as not done; otherwise the status is compared with "done" ignoring case.
     */
    private boolean isPostDone(int postId) {
        Post postLiveData = (Post) postRepository.getPost(postId).blockingGet();
        if (postLiveData == null || postLiveData.isEmpty() || postLiveData.getStringStatus() == null)
            return false;

        return postLiveData.getStringStatus().equalsIgnoreCase("done");
    }

    /**
     * postType 6 is set for the PostWhatsAppBusiness action, and this tests the WhatsApp type
     * derived from it.
     */
    private boolean isWhatsAppBusinessPost() {
        return Post.getWhatsAppTypeFromPostType(postType) == 6;
    }

    /**
     * Every outcome, success included, is recorded as a Crashlytics exception whose message names
     * the app variant and, on failure, the error text.
     */
    private void reportSendResult(boolean result, boolean isWhatsAppBusinessPost, String error) {
        if (result) {
            if (isWhatsAppBusinessPost) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("WhatsApp Business message sent"));
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("WhatsApp message sent"));
            }
        } else {
            if (isWhatsAppBusinessPost) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("WhatsApp Business message sending failed: " + error));
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("WhatsApp message sending failed: " + error));
            }
        }
    }

    /**************************************************
     * Helpers
     ***************************************************/
    @SuppressLint("CheckResult")
    private void updatePostStatus(int postId, String status, String error) {
        // On success RefreshLocalPostsEvent is posted; on failure the error is recorded in
        // Crashlytics. The disposable is dropped.
        postRepository.updateStatus(postId, status, error)
                .subscribeOn(schedulerProvider.io())
                .subscribe(bean -> onSendSucceeded(bean), error1 -> onStatusUpdateFailed(error1));
    }

    @SuppressLint("InvalidWakeLockTag")
    public void acquireWakeLock() {
        // Without a PowerManager no lock is taken, and releaseWakeLock then has nothing to do.
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }

        // Add wake lock
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "sendPostService");
        wakeLock.setReferenceCounted(true);
        // The timeout is 20 * 1000 = 20000 ms, so the lock frees itself after 20 seconds if it is
        // never released.
        wakeLock.acquire(20 * 1000L);
    }

    @Override
    public void onCreate() {
        ((MyApplication) getApplication()).getAppComponent().inject(this);
        // Injection runs before super.onCreate, so the repositories are ready before the worker
        // thread handles any intent.
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // IntentService stops itself once its queue is empty. At that point the flag is cleared
        // and the latest lock is released.
        isRunning = false;
        releaseWakeLock();
        Logger.log(SendPostIntentService.class.getSimpleName(), "SendPostService:onDestroy");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!isRunning) {
            isRunning = true;
        }

        // The wake lock and the notification come before validation, so intents that return early
        // still take the lock.
        acquireWakeLock();

        showSendingNotification();
        Logger.log(SendPostIntentService.class.getSimpleName(), "SendPostIntentService:onHandleIntent()");
        // An intent with no action, or with postId missing or 0, is dropped after the lock and
        // notification.
        if (intent.getAction() == null)
            return;
        postId = intent.getIntExtra("postId", 0);
        isRequestFromUi = intent.getBooleanExtra("is_request_from_UI", false);
        if (postId == 0)
            return;

        // check if post is already sent/done - don't process (if not request from UI)
        if (!isRequestFromUi && isPostDone(postId))
            return;

        // Asks the system to close open dialogs such as the notification shade before sending.
        Intent closeDialogIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getApplicationContext().sendBroadcast(closeDialogIntent);
        // if idle battery optimization not turned off, request from the user
        if (!isRequestFromUi)
            requestBatteryExemptionIfNeeded();
        // reset flags
        NotificationUtils.cancelPostNotification(getApplicationContext(), postId);
        NotificationUtils.resetFlag(getApplicationContext(), 0);
        // Each case sets postType before calling its helper, because the helpers read the field.
        // Only the WhatsApp Business and unknown-action paths release the lock here; the others
        // leave it to onDestroy or the timeout.
        switch (intent.getAction()) {
            case "PostFb": {
                postType = 1;
                submitPost();
                break;
            }
            case "PostWhatsapp": {
                postType = 4;
                Logger.log(SendPostIntentService.class.getSimpleName(), "SendPostIntentService:onHandleIntent():sendWhatsApp");
                sendWhatsAppMessages(intent);
                break;
            }
            case "PostWhatsAppBusiness": {
                postType = 6;
                Logger.log(SendPostIntentService.class.getSimpleName(), "SendPostIntentService:onHandleIntent():sendWhatsAppBusiness");
                sendWhatsAppMessages(intent);
                releaseWakeLock();
                break;
            }
            case "SendEmail": {
                postType = 2;
                submitPost();
                break;
            }
            case "SendSms": {
                postType = 3;
                sendSms(intent);
                break;
            }
            case "Call": {
                postType = 5;
                callPhoneNumber(intent);
                break;
            }
            default: {
                releaseWakeLock();
                break;
            }
        }
    }

    public void releaseWakeLock() {
        // Does nothing when no lock was taken or the lock has already timed out.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
