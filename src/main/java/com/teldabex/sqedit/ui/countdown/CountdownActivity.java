package com.teldabex.sqedit.ui.countdown;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldabex.sqedit.model.bean.DataNotification;
import com.teldabex.sqedit.model.bean.SimplifiedPost;

import javax.inject.Inject;

import app.db.ApiService;
import app.dialog.BaseActivity;
import app.schedulers.SchedulerProvider;

/**
 * Screen CountdownActivity. So far it only receives the members the activity component injects;
 * job J16 (send queue and countdown) gives it its behaviour.
 */
public class CountdownActivity extends BaseActivity {

    /** Extra holding the {@link SimplifiedPost} to send when the countdown ends. */
    public static final String EXTRA_POST = "post";
    /** Extra holding the int the caller passes as the sending source. */
    public static final String EXTRA_SENDING_SOURCE = "sendingSource";
    /** Extra holding the schedule time in milliseconds. */
    public static final String EXTRA_SCHEDULE_TIME = "scheduleTime";
    /** Extra holding the {@link DataNotification} from a push message. */
    public static final String EXTRA_DATA_NOTIFICATION = "dataNotification";

    /**
     * Starts the countdown for post with the given sending source and schedule time; flags are
     * added to the intent as given (callers outside an activity pass FLAG_ACTIVITY_NEW_TASK).
     */
    public static void start(Context context, SimplifiedPost post, int sendingSource, long scheduleTime, int flags) {
        Intent intent = new Intent(context, CountdownActivity.class);
        intent.putExtra(EXTRA_POST, post);
        intent.putExtra(EXTRA_SENDING_SOURCE, sendingSource);
        intent.putExtra(EXTRA_SCHEDULE_TIME, scheduleTime);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Starts the countdown for a push message; flags are added to the intent as given.
     */
    public static void start(Context context, DataNotification notification, int flags) {
        Intent intent = new Intent(context, CountdownActivity.class);
        intent.putExtra(EXTRA_DATA_NOTIFICATION, notification);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    @Inject
    ApiService authComponent;

    @Inject
    SchedulerProvider workComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectCountdownActivity(this);
    }
}
