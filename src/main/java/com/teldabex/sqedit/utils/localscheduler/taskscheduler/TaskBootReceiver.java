package com.teldabex.sqedit.utils.localscheduler.taskscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.db.SqeditPostRepository;

/**
 * Alarms do not survive a reboot. AlarmScheduler enables this receiver once it has set an alarm,
 * and after BOOT_COMPLETED it sets the alarms of the pending posts again.
 */
public class TaskBootReceiver extends BroadcastReceiver {

    @Inject
    SqeditPostRepository repository;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectTaskBootReceiver(this);
        // rescheduleAlarmsInBackground re-arms every pending post through AlarmScheduler in the background; the
        // broadcast stays open until it reports completion.
        final PendingResult pendingResult = goAsync();
        repository.rescheduleAlarmsInBackground(pendingResult::finish);
    }
}
