/*
 * On each received broadcast, re-registers the schedule through AppHelper when SchedulerHelper
 * reports nothing scheduled, then starts the send service unless it is already running, so both
 * checks run on every broadcast.
 */
package com.teldabex.sqedit.utils.postscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import helpers.AppHelper;
import helpers.SchedulerHelper;
import helpers.LogHelper;

public class PostScheduleWakeFullReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.log(PostScheduleWakeFullReceiver.class.getSimpleName(), "Broadcast Received, starting send service");
        if(!SchedulerHelper.isScheduled(context)) {
            AppHelper.schedule(context);
        }

        if(!AppHelper.isSendServiceRunning(context)) {
            AppHelper.startSendService(context);
        }
    }
}
