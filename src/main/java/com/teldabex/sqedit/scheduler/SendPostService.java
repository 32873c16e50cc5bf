package com.teldabex.sqedit.scheduler;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.scheduler.queue.QueuePostService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.accessibility.ComposeDraft;
import app.accessibility.DraftListener;
import app.common.NotificationHelper;
import app.core.SendingLabels;
import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.gartazo.SmsSender;
import app.messenger.MessengerSender;
import app.schedule2.ContactSelection;
import app.schedulers.SchedulerProvider;
import app.sendlog.Sending;
import app.sendlog.SendingBatch;
import app.sendlog.SendingLogger;
import app.settings.PageTracker;
import app.settings3.WhatsAppSender;
import telegram2.TelegramSender;

/**
 * The foreground service that sends a post, one at a time: SMS through SmsSender, WhatsApp,
 * Telegram and Messenger through the accessibility service, a call through the dialer, and e-mail
 * and Facebook posts through the backend. Each recipient's result goes to the sending log, and the
 * post's status to the local database and the backend. A post that comes while another is being
 * sent goes to QueuePostService, which hands it back once this send ends.
 */
public class SendPostService extends Service {

    private static final int FOREGROUND_ID = 1;

    /**
     * Id of the post being sent, or 0 when none is. AlarmScheduler does not re-arm this post's
     * alarm while it holds the id.
     */
    public static int sendingPostId;

    /**
     * True while a post is being sent; alarms then queue a WhatsApp, Telegram or Messenger post
     * (or mark it failed) instead of starting a second send.
     */
    public static volatile boolean SENDING_IN_PROGRESS;

    @Inject
    LocalDataSource localDataSource;
    @Inject
    PageTracker pageTracker;
    @Inject
    RemoteApi remoteApi;
    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;

    private Post post;
    private long scheduleTime;
    private int sendingSource;
    private Sending sending;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectSendPostService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(FOREGROUND_ID, sendingNotification(this));
        String action = intent != null ? intent.getAction() : null;
        int postId = intent != null ? intent.getIntExtra("postId", 0) : 0;
        long time = intent != null ? intent.getLongExtra("scheduleTime", 0L) : 0L;
        if (action == null || postId == 0) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        if (SENDING_IN_PROGRESS) {
            QueuePostService.addQueuedPost(this, postId, time);
            return START_NOT_STICKY;
        }
        Post loaded = localDataSource.observePost(postId).blockingFirst();
        if (loaded.getTypeId() == null) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        SENDING_IN_PROGRESS = true;
        sendingPostId = postId;
        post = loaded;
        scheduleTime = time;
        sendingSource = intent.getIntExtra("sendingSource", 0);
        sending = SendingLogger.logSending(postId, time, System.currentTimeMillis(), sendingSource,
                WhatsAppSender.isSingleModeSending());
        try {
            send(action, intent);
        } catch (Exception e) {
            finishSending(false, 0);
        }
        return START_NOT_STICKY;
    }

    private void send(String action, Intent intent) {
        switch (action) {
            case "SendSms":
                sendSms(intent.getIntExtra("simSlot", post.getSimSlot()));
                break;
            case "PostWhatsapp":
            case "PostWhatsAppBusiness":
                WhatsAppSender.forwardMessage(draft(), "PostWhatsapp".equals(action) ? 4 : 6, listener());
                break;
            case "PostTelegram":
                TelegramSender.forwardMessage(draft(), sending, listener());
                break;
            case "PostMessenger":
                MessengerSender.forwardToAccessibility(draft(), listener());
                break;
            case "Call":
                call();
                break;
            case "PostFb":
            case "SendEmail":
                // The backend sends these; its answer tells whether it took the post.
                apiService.sendPostNow(post).subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                        .subscribe(response -> finishSending(response.isValid(), response.isValid() ? -1 : 0),
                                error -> finishSending(false, 0));
                break;
            default:
                finishSending(false, 0);
                break;
        }
    }

    /**
     * One batch for all numbers; each number's sent result is one recipient in the sending log.
     */
    private void sendSms(int simSlot) {
        List<String> numbers = new ArrayList<>();
        for (Contact contact : post.getContacts()) {
            numbers.add(contact.getPhoneNumber());
        }
        final long start = System.currentTimeMillis();
        final SendingBatch batch = SendingLogger.logSendingBatch(sending, start, numbers.size());
        new SmsSender(this, numbers, post.getCaption(), simSlot, new SmsSender.Listener() {
            private int sent;

            @Override
            public void onSent(String number, boolean ok, int resultCode) {
                sent += ok ? 1 : 0;
                SendingLogger.updateRecipient(SendingLogger.logRecipient(batch, start, number, nameOf(number)),
                        System.currentTimeMillis(), !ok, ok ? -1 : resultCode, null);
            }

            @Override
            public void onFinished(boolean success) {
                SendingLogger.updateSendingBatch(batch, System.currentTimeMillis(), sent, !success, success ? -1 : 0, null);
                finishSending(success, success ? -1 : 0);
            }
        });
    }

    private String nameOf(String number) {
        for (Contact contact : post.getContacts()) {
            if (number.equals(contact.getPhoneNumber())) {
                return contact.getContactName();
            }
        }
        return null;
    }

    private ComposeDraft draft() {
        List<ContactSelection> recipients = new ArrayList<>();
        for (Contact contact : post.getContacts()) {
            recipients.add(new ContactSelection(contact.getPhoneNumber(), contact.getContactName(), contact));
        }
        ComposeDraft draft = new ComposeDraft(this, post.getCaption(), post.getTypeId(), recipients, post.getAttachments());
        draft.setMonthYear(sending);
        return draft;
    }

    /**
     * onStart ends the send as done; onProgress carries the failure code.
     */
    private DraftListener listener() {
        return new DraftListener() {
            @Override
            public void onStart() {
                finishSending(true, -1);
            }

            @Override
            public void onProgress(int code) {
                finishSending(false, code);
            }
        };
    }

    private void call() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                || post.getContacts().isEmpty()) {
            finishSending(false, 0);
            return;
        }
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + post.getContacts().get(0).getPhoneNumber().trim()));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
        finishSending(true, -1);
    }

    /**
     * Records the result locally and on the backend, tells the user, and lets the queue go on.
     */
    private void finishSending(boolean success, int failure) {
        if (!SENDING_IN_PROGRESS) {
            return;
        }
        SendingLogger.updateSending(sending, System.currentTimeMillis(), false, !success, failure, null);
        apiService.recordSendResult(post.getId(), scheduleTime, success);
        NotificationHelper.showSentNotification(this, success, post.getId(), post.getTypeId(), post.getRecipientType(),
                post.getBriefCaption(), post.getBriefRecipientsTitle(), success ? null : SendingLabels.sendingErrorText(failure));
        SENDING_IN_PROGRESS = false;
        sendingPostId = 0;
        QueuePostService.sendNext(this);
        stopIfIdle();
    }

    private void stopIfIdle() {
        if (!SENDING_IN_PROGRESS) {
            stopForeground(true);
            stopSelf();
        }
    }

    /**
     * The quiet notification that the sending services show while they run in the foreground.
     */
    public static android.app.Notification sendingNotification(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder("sending",
                NotificationManagerCompat.IMPORTANCE_LOW).setName("Sending").build());
        return new NotificationCompat.Builder(context, "sending")
                .setSmallIcon(R.drawable.ic_schedule)
                .setContentTitle(context.getString(R.string.app_name))
                .build();
    }

    // Started, never bound.
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
