package app.scheduler;

import android.content.Context;

import com.teldabex.sqedit.utils.localscheduler.workscheduler.LoadInAppWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.LoadSubsWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.PullPostUpdatesWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.PullSchedulesWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.ScheduleProcessorWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.SubChangedWorker;

import app.util2.DateUtils;

import e4.b_2;
import e4.d_2;
import e4.e_2;
import e4.l_2;
import e4.m_2;
import e4.p_2;
import e4.v_2;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Builds and submits background requests. Each tag string below identifies one kind of job.
 */
public class WorkScheduler {

    private final Context context;

    public WorkScheduler(Context context) {
        this.context = context;
    }

    public static void schedulePullPostUpdates(Context context) {
        b_2 constraints = new b_2.a_2().b(l_2.CONNECTED).a();
        String tag = "TAG_PULL_POST_UPDATES";
        m_2 request = new m_2.a_2(PullPostUpdatesWorker.class)
                .e(constraints).a(tag).b();
        v_2.h().f(tag, e_2.REPLACE, request);
    }

    public static void schedulePullSchedules(Context context) {
        String tag = "TAG_PULL_SCHEDULES";
        m_2 schedulesWorkRequest = new m_2.a_2(PullSchedulesWorker.class)
                .a(tag).b();
        v_2.h().f(tag, e_2.REPLACE, schedulesWorkRequest);
    }

    public void cancelAll() {
        v_2.i(context).a();
    }

    /**
     * Uses the same two tag strings as scheduleLoadInAppPurchases. Renaming them in one place only
     * means this no longer reaches that work.
     */
    public void cancelLoadInAppPurchases() {
        String tag = "TAG_LOAD_IN_APP_PURCHASES";
        String periodicTag = "TAG_LOAD_IN_APP_PURCHASES_PERIODIC";
        v_2 w = v_2.i(context);
        w.b(tag);
        w.b(periodicTag);
    }

    public void scheduleScheduleProcessor(Class<?> sourceClass,
                                          String tag,
                                          boolean queuePostEnabled,
                                          Integer sendingSource,
                                          Integer delayThreshold,
                                          long postId,
                                          long alarmTime) {
        final b_2 constraints = new b_2.a_2().a();
        // postId, alarmTime and queuePostEnabled are always put. The other keys appear only when a
        // value is given, so an absent key means not given.
        androidx.work.Data.Builder builder = new androidx.work.Data.Builder()
                .putLong("postId", postId)
                .putLong("alarmTime", alarmTime)
                .putBoolean("queuePostEnabled", queuePostEnabled);
        // Only the simple name is stored, e.g. "Foo" for a class a.b.Foo.
        if (sourceClass != null)
            builder.putString("sourceClass", sourceClass.getSimpleName());
        if (tag != null)
            builder.putString("tag", tag);
        // putInt takes a primitive int, so unboxing a null Integer would throw. The null checks
        // leave the key out instead.
        if (sendingSource != null)
            builder.putInt("sendingSource", sendingSource);
        if (delayThreshold != null)
            builder.putInt("delayThreshold", delayThreshold);
        // Every processor request carries this one tag, whatever postId it holds.
        String ProcessorTag = "TAG_SCHEDULE_PROCESSOR";
        final m_2 processorWork = new m_2.a_2(ScheduleProcessorWorker.class)
                .e(constraints)
                .a(ProcessorTag)
                .g(builder.build()).b();
        // Logs when the request is built, as day-month-year with 24-hour time, not when the work
        // runs.
        SchedulerLog.logInfoMarked(String.format("Handle Schedule Processor OneTime started @ %s",
                DateUtils.formatMillis(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")), true);
        v_2.i(context).c(processorWork);
    }

    public void scheduleSubscriptionChanged() {
        final b_2 constraints = new b_2.a_2()
                .b(l_2.CONNECTED).a();
        m_2 request = new m_2.a_2(SubChangedWorker.class)
                .e(constraints).a("TAG_SUBSCRIPTION_CHANGED").b();
        SchedulerLog.logInfoMarked(String.format("Handle Subscription changed OneTime started @ %s",
                DateUtils.formatMillis(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")), true);
        v_2.i(context).c(request);
    }

    public void scheduleLoadInAppPurchases() {
        String tag = "TAG_LOAD_IN_APP_PURCHASES";
        String periodicTag = "TAG_LOAD_IN_APP_PURCHASES_PERIODIC";
        final b_2 constraints = new b_2.a_2()
                .b(l_2.CONNECTED).a();
        m_2 request = new m_2.a_2(LoadInAppWorker.class)
                .a(tag).b();
        // delayMinutes feeds both the periodic request and the second logged time. The log matches
        // the request only while both use this value.
        final int delayMinutes = 60;
        p_2 periodicRequest = new p_2.a_2(LoadInAppWorker.class, delayMinutes, TimeUnit.MINUTES, 1, TimeUnit.MINUTES)
                .a(periodicTag).f(delayMinutes, TimeUnit.MINUTES).b();
        final Calendar startAt = Calendar.getInstance();
        SchedulerLog.logInfo(String.format("Load In-app Purchases OneTime started @ %s",
                DateUtils.formatMillis(
                        startAt.getTimeInMillis(),
                        "dd-MM-yyyy HH:mm:ss")));
        // Moved forward only after the first log, so the first line shows now and the second shows
        // 60 minutes later.
        startAt.add(Calendar.MINUTE, delayMinutes);
        SchedulerLog.logInfo(String.format("Load In-app Purchases Periodic scheduled @ %s",
                DateUtils.formatMillis(
                        startAt.getTimeInMillis(),
                        "dd-MM-yyyy HH:mm:ss")));
        // The one-time and periodic requests go under separate tags, the same pair
        // cancelLoadInAppPurchases uses.
        v_2 w = v_2.i(context);
        w.f(tag, e_2.REPLACE, request);
        w.e(periodicTag, d_2.REPLACE, periodicRequest);
    }

    public void scheduleLoadSubscriptionOnTime(long planEndDate) {
        Calendar startAt = Calendar.getInstance();
        // The target is one minute after planEndDate.
        startAt.setTimeInMillis(planEndDate);
        int delayMinutes = 1;
        startAt.add(Calendar.MINUTE, delayMinutes);
        // The delay is measured from now. If the plan ends in 10 minutes, the target is 11 minutes
        // away and delayInMillis is 660000. A planEndDate more than a minute in the past gives a
        // negative value.
        long delayInMillis = startAt.getTimeInMillis() - System.currentTimeMillis();
        final b_2 constraints = new b_2.a_2()
                .b(l_2.CONNECTED).a();
        m_2 request = new m_2.a_2(LoadSubsWorker.class)
                .f(delayInMillis, TimeUnit.MILLISECONDS)
                .a("TAG_LOAD_SUBSCRIPTIONS_ON_TIME").b();
        // Logs the target time, not the time of the call.
        SchedulerLog.logInfoMarked(String.format("Load Subscription on time scheduled @ %s",
                DateUtils.formatMillis(
                        startAt.getTimeInMillis(),
                        "dd-MM-yyyy HH:mm:ss")), true);
        v_2.i(context)
                .f("TAG_LOAD_SUBSCRIPTIONS_ON_TIME", e_2.REPLACE, request);
    }

    public void scheduleLoadSubscriptions() {
        String tag = "TAG_LOAD_SUBSCRIPTIONS";
        String periodicTag = "TAG_LOAD_SUBSCRIPTIONS_PERIODIC";
        final b_2 constraints = new b_2.a_2()
                .b(l_2.CONNECTED).a();
        m_2 request = new m_2.a_2(LoadSubsWorker.class)
                .a(tag).b();
        // The same 60 drives the periodic request and the logged periodic time below.
        final int delayMinutes = 60;
        p_2 periodicRequest = new p_2.a_2(LoadSubsWorker.class, delayMinutes, TimeUnit.MINUTES, 1, TimeUnit.MINUTES)
                .a(periodicTag).f(delayMinutes, TimeUnit.MINUTES).b();
        final Calendar startAt = Calendar.getInstance();
        SchedulerLog.logInfo(String.format("Load Subscription OneTime started @ %s",
                DateUtils.formatMillis(
                        startAt.getTimeInMillis(),
                        "dd-MM-yyyy HH:mm:ss")));
        // Advanced only after the first log, so the two lines differ by exactly 60 minutes.
        startAt.add(Calendar.MINUTE, delayMinutes);
        SchedulerLog.logInfo(String.format("Load Subscription Periodic scheduled @ %s",
                DateUtils.formatMillis(
                        startAt.getTimeInMillis(),
                        "dd-MM-yyyy HH:mm:ss")));
        v_2 w = v_2.i(context);
        w.f(tag, e_2.REPLACE, request);
        w.e(periodicTag, d_2.REPLACE, periodicRequest);
    }

}
