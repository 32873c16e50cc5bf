package com.teldabex.sqedit.utils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.ApiService;
import app.sendlog.SendingLogger;
import app.schedulers.SchedulerProvider;

/**
 * Started by the "Dismiss" action of a post notification (extras "postId", "scheduleTime",
 * "sendingSource"): the post is not sent this time.
 */
public class CancelPostService extends IntentService {

    @Inject
    ApiService apiService;
    @Inject
    SchedulerProvider schedulers;

    public CancelPostService() {
        super("CancelPostService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectCancelPostService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && "Dismiss".equals(intent.getAction())) {
            dismiss(this, intent, apiService);
        }
    }

    /**
     * Closes the post's notification (its id is the post id) and records this occurrence as not
     * sent, with code 21 (dismissed), in the sending log, the local database and the backend.
     */
    static void dismiss(Context context, Intent intent, ApiService apiService) {
        int postId = intent.getIntExtra("postId", 0);
        long scheduleTime = intent.getLongExtra("scheduleTime", 0L);
        if (postId == 0) {
            return;
        }
        NotificationManagerCompat.from(context).cancel(postId);
        long now = System.currentTimeMillis();
        SendingLogger.updateSending(SendingLogger.logSending(postId, scheduleTime, now,
                intent.getIntExtra("sendingSource", 0), false), now, false, true, 21, null);
        apiService.recordSendResult(postId, scheduleTime, false);
    }
}
