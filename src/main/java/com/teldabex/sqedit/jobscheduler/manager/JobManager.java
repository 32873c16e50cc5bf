package com.teldabex.sqedit.jobscheduler.manager;

import android.content.Context;

import app.scheduler.WorkScheduler;

/**
 * The app's background-job scheduler, under the name that push token handling injects.
 */
public class JobManager extends WorkScheduler {

    public JobManager(Context context) {
        super(context);
    }
}
