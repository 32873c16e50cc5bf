package com.teldabex.sqedit.scheduler.queue;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.MyApplication;

/**
 * The post queue service (sending source "queue service"). It has no injected members, so it has
 * no MembersInjector; the component call is kept so it is injected like the other services. Its
 * queueing comes with the sending pipeline.
 */
public class QueuePostService extends Service {

    /**
     * Hands a post that could not be sent now (another send or countdown is running) to this
     * service, with its id and trigger time under "postId" and "scheduleTime". Keeping the queue
     * and sending from it later belong to the sending pipeline. Started as a foreground service
     * because alarms call this from the background, so the service must call startForeground
     * soon after it starts.
     */
    public static void addQueuedPost(Context context, Integer postId, long scheduleTime) {
        Intent intent = new Intent(context, QueuePostService.class);
        intent.putExtra("postId", postId.intValue());
        intent.putExtra("scheduleTime", scheduleTime);
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectQueuePostService(this);
    }

    // Started, never bound.
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
