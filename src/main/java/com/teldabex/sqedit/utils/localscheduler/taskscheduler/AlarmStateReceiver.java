package com.teldabex.sqedit.utils.localscheduler.taskscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldabex.sqedit.MyApplication;

import javax.inject.Inject;

import app.common.SettingsHelper;
import app.db.SqeditPostRepository;

/**
 * Receives the system broadcast sent when the app's exact-alarm permission changes. Without the
 * permission AlarmScheduler sets no alarm, so once it is granted the pending posts' alarms are set
 * again, as after a reboot.
 */
public class AlarmStateReceiver extends BroadcastReceiver {

    @Inject
    SqeditPostRepository repository;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectAlarmStateReceiver(this);
        if (SettingsHelper.canScheduleExactAlarms(context)) {
            final PendingResult pendingResult = goAsync();
            repository.rescheduleAlarmsInBackground(pendingResult::finish);
        }
    }
}
