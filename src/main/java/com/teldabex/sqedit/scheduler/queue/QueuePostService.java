package com.teldabex.sqedit.scheduler.queue;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.scheduler.SendPostService;

import java.util.ArrayDeque;

import app.scheduler.WorkScheduler;
import storage2.ProcessPrefs;
import storage2.SettingsPrefs;

/**
 * The post queue service (sending source 7, "queue service"). It has no injected members, so it
 * has no MembersInjector; the component call is kept so it is injected like the other services.
 * A post that comes while another is being sent (or counted down) waits here, in the order it
 * came, and goes to the schedule processor once that send has ended.
 */
public class QueuePostService extends Service {

    /** Post ids and schedule times waiting, oldest first. */
    private static final ArrayDeque<long[]> QUEUE = new ArrayDeque<>();

    /**
     * Hands a post that could not be sent now (another send or countdown is running) to this
     * service, with its id and trigger time under "postId" and "scheduleTime". Started as a
     * foreground service because alarms call this from the background, so the service must call
     * startForeground soon after it starts.
     */
    public static void addQueuedPost(Context context, Integer postId, long scheduleTime) {
        Intent intent = new Intent(context, QueuePostService.class);
        intent.putExtra("postId", postId.intValue());
        intent.putExtra("scheduleTime", scheduleTime);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Called when a send has ended: the oldest waiting post, if any, goes on.
     */
    public static void sendNext(Context context) {
        long[] next;
        synchronized (QUEUE) {
            next = QUEUE.poll();
        }
        if (next != null) {
            new WorkScheduler(context).scheduleScheduleProcessor(QueuePostService.class, null,
                    SettingsPrefs.isPostQueueEnabled(), 7, null, next[0], next[1]);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectQueuePostService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(2, SendPostService.sendingNotification(this));
        if (intent != null && intent.getIntExtra("postId", 0) != 0) {
            synchronized (QUEUE) {
                QUEUE.add(new long[]{intent.getIntExtra("postId", 0), intent.getLongExtra("scheduleTime", 0L)});
            }
        }
        // Nothing is sending any more (the send ended before this start came): go on at once.
        if (!SendPostService.SENDING_IN_PROGRESS && ProcessPrefs.getPostInProgress() == 0) {
            sendNext(this);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    // Started, never bound.
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
