/*
 * Queues background jobs through WorkManager: pulling post updates and schedules, processing one
 * scheduled post, reacting to a subscription change, and loading in-app purchases and
 * subscriptions. Most jobs are enqueued as unique work under a fixed name with REPLACE, so a new
 * call replaces any job of that name. The schedule processor and subscription-changed jobs are
 * plain enqueues, so repeated calls add more jobs. Purchase and subscription loading pair an
 * immediate one-time run with an hourly periodic run whose first run is delayed an hour. Queue and
 * planned times are logged through SchedulerLog.
 */
package app.scheduler;

import android.content.Context;

import com.teldabex.sqedit.utils.localscheduler.workscheduler.LoadInAppWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.LoadSubsWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.PullPostUpdatesWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.PullSchedulesWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.ScheduleProcessorWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.SubChangedWorker;

import app.util2.DateUtils;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class WorkScheduler {

    /**
     * Used to get the WorkManager instance in the instance methods; the two static methods call
     * the no-argument getInstance instead.
     */
    private final Context context;

    public WorkScheduler(Context context) {
        this.context = context;
    }

    public static void schedulePullPostUpdates(Context context) {
        // The job waits until a network connection is available.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        String tag = "TAG_PULL_POST_UPDATES";
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PullPostUpdatesWorker.class)
                .setConstraints(constraints).addTag(tag).build();
        // REPLACE cancels any job already queued under this unique name, so only the latest
        // request remains.
        WorkManager.getInstance().enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request);
    }

    public static void schedulePullSchedules(Context context) {
        String tag = "TAG_PULL_SCHEDULES";
        // Unlike the post-updates job, this request sets no network constraint.
        OneTimeWorkRequest schedulesWorkRequest = new OneTimeWorkRequest.Builder(PullSchedulesWorker.class)
                .addTag(tag).build();
        WorkManager.getInstance().enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, schedulesWorkRequest);
    }

    public void cancelAll() {
        // Cancels every job this app has queued with WorkManager, not only the ones created in
        // this class.
        WorkManager.getInstance(context).cancelAllWork();
    }

    public void cancelLoadInAppPurchases() {
        String tag = "TAG_LOAD_IN_APP_PURCHASES";
        String periodicTag = "TAG_LOAD_IN_APP_PURCHASES_PERIODIC";
        WorkManager w = WorkManager.getInstance(context);
        // Cancels both the one-time and the periodic purchase jobs by the tags that
        // scheduleLoadInAppPurchases attaches.
        w.cancelAllWorkByTag(tag);
        w.cancelAllWorkByTag(periodicTag);
    }

    /**
     * The post id, alarm time and queue flag always go into the worker's input Data; each optional
     * argument is added only when it is non-null, so a null leaves that key absent. sourceClass is
     * passed as its simple name only.
     */
    public void scheduleScheduleProcessor(Class<?> sourceClass,
                                          String tag,
                                          boolean queuePostEnabled,
                                          Integer sendingSource,
                                          Integer delayThreshold,
                                          long postId,
                                          long alarmTime) {
        // Built with no requirements, so the job has no constraints.
        final Constraints constraints = new Constraints.Builder().build();
        androidx.work.Data.Builder builder = new androidx.work.Data.Builder()
                .putLong("postId", postId)
                .putLong("alarmTime", alarmTime)
                .putBoolean("queuePostEnabled", queuePostEnabled);
        if (sourceClass != null)
            builder.putString("sourceClass", sourceClass.getSimpleName());
        if (tag != null)
            builder.putString("tag", tag);
        if (sendingSource != null)
            builder.putInt("sendingSource", sendingSource);
        if (delayThreshold != null)
            builder.putInt("delayThreshold", delayThreshold);
        String ProcessorTag = "TAG_SCHEDULE_PROCESSOR";
        final OneTimeWorkRequest processorWork = new OneTimeWorkRequest.Builder(ScheduleProcessorWorker.class)
                .setConstraints(constraints)
                .addTag(ProcessorTag)
                .setInputData(builder.build()).build();
        // The logged time is when the job is queued, not when it runs.
        SchedulerLog.logInfoMarked(String.format("Handle Schedule Processor OneTime started @ %s",
                DateUtils.formatMillis(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")), true);
        // A plain enqueue, so each call adds another processor job next to any that are already
        // queued.
        WorkManager.getInstance(context).enqueue(processorWork);
    }

    public void scheduleSubscriptionChanged() {
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();
        // Attaches the network constraint built above, so this job waits for a connection.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SubChangedWorker.class)
                .setConstraints(constraints).addTag("TAG_SUBSCRIPTION_CHANGED").build();
        SchedulerLog.logInfoMarked(String.format("Handle Subscription changed OneTime started @ %s",
                DateUtils.formatMillis(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")), true);
        WorkManager.getInstance(context).enqueue(request);
    }

    public void scheduleLoadInAppPurchases() {
        String tag = "TAG_LOAD_IN_APP_PURCHASES";
        String periodicTag = "TAG_LOAD_IN_APP_PURCHASES_PERIODIC";
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LoadInAppWorker.class)
                .addTag(tag).build();
        // 60 minutes is both the periodic interval and the initial delay of the periodic request,
        // which also asks for a 1-minute flex interval.
        final int delayMinutes = 60;
        PeriodicWorkRequest periodicRequest = new PeriodicWorkRequest.Builder(LoadInAppWorker.class, delayMinutes, TimeUnit.MINUTES, 1, TimeUnit.MINUTES)
                .addTag(periodicTag).setInitialDelay(delayMinutes, TimeUnit.MINUTES).build();
        // startAt is first logged as now, then moved forward 60 minutes and logged as the expected
        // first periodic run; a call at 10:00 logs 10:00 and then 11:00.
        final Calendar startAt = Calendar.getInstance();
        SchedulerLog.logInfo(String.format("Load In-app Purchases OneTime started @ %s",
                DateUtils.formatMillis(
                        startAt.getTimeInMillis(),
                        "dd-MM-yyyy HH:mm:ss")));
        startAt.add(Calendar.MINUTE, delayMinutes);
        SchedulerLog.logInfo(String.format("Load In-app Purchases Periodic scheduled @ %s",
                DateUtils.formatMillis(
                        startAt.getTimeInMillis(),
                        "dd-MM-yyyy HH:mm:ss")));
        WorkManager w = WorkManager.getInstance(context);
        w.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request);
        // REPLACE restarts the periodic schedule on every call, so the next periodic run is again
        // an hour after this call.
        w.enqueueUniquePeriodicWork(periodicTag, ExistingPeriodicWorkPolicy.REPLACE, periodicRequest);
    }

    /**
     * Runs LoadSubsWorker one minute after planEndDate. For example, an end date 30 minutes from
     * now gives a delay of 31 minutes, which is 1,860,000 ms. An end date more than a minute in
     * the past gives a negative delay.
     */
    public void scheduleLoadSubscriptionOnTime(long planEndDate) {
        Calendar startAt = Calendar.getInstance();
        startAt.setTimeInMillis(planEndDate);
        int delayMinutes = 1;
        startAt.add(Calendar.MINUTE, delayMinutes);
        // Measured against the clock at call time, so the later this is called, the shorter the
        // wait.
        long delayInMillis = startAt.getTimeInMillis() - System.currentTimeMillis();
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LoadSubsWorker.class)
                .setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
                .addTag("TAG_LOAD_SUBSCRIPTIONS_ON_TIME").build();
        SchedulerLog.logInfoMarked(String.format("Load Subscription on time scheduled @ %s",
                DateUtils.formatMillis(
                        startAt.getTimeInMillis(),
                        "dd-MM-yyyy HH:mm:ss")), true);
        // The unique name equals the tag, so scheduling again with a new end date replaces the
        // earlier pending request.
        WorkManager.getInstance(context)
                .enqueueUniqueWork("TAG_LOAD_SUBSCRIPTIONS_ON_TIME", ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Same steps as scheduleLoadInAppPurchases, but with LoadSubsWorker and the subscription tags:
     * one immediate run plus an hourly periodic run that starts an hour after this call.
     */
    public void scheduleLoadSubscriptions() {
        String tag = "TAG_LOAD_SUBSCRIPTIONS";
        String periodicTag = "TAG_LOAD_SUBSCRIPTIONS_PERIODIC";
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LoadSubsWorker.class)
                .addTag(tag).build();
        final int delayMinutes = 60;
        PeriodicWorkRequest periodicRequest = new PeriodicWorkRequest.Builder(LoadSubsWorker.class, delayMinutes, TimeUnit.MINUTES, 1, TimeUnit.MINUTES)
                .addTag(periodicTag).setInitialDelay(delayMinutes, TimeUnit.MINUTES).build();
        final Calendar startAt = Calendar.getInstance();
        SchedulerLog.logInfo(String.format("Load Subscription OneTime started @ %s",
                DateUtils.formatMillis(
                        startAt.getTimeInMillis(),
                        "dd-MM-yyyy HH:mm:ss")));
        startAt.add(Calendar.MINUTE, delayMinutes);
        SchedulerLog.logInfo(String.format("Load Subscription Periodic scheduled @ %s",
                DateUtils.formatMillis(
                        startAt.getTimeInMillis(),
                        "dd-MM-yyyy HH:mm:ss")));
        WorkManager w = WorkManager.getInstance(context);
        w.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request);
        w.enqueueUniquePeriodicWork(periodicTag, ExistingPeriodicWorkPolicy.REPLACE, periodicRequest);
    }

}
