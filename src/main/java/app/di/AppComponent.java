/*
 * Declares the application-level component. No-argument getters hand out shared objects such as
 * the remote API, API service, local data source, scheduler provider, Context and
 * SharedPreferences. Void inject methods each take one service, receiver, worker or helper so that
 * an implementation defined elsewhere can fill its dependencies. The two default methods only
 * forward to existing getters, so both names return whatever the underlying getter returns.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.autoforward.SmsReceiver;
import com.teldabex.sqedit.fcm.FcmService;
import com.teldabex.sqedit.fcm.MyFirebaseInstanceIdService;
import com.teldabex.sqedit.pushy.PushyReceiver;
import com.teldabex.sqedit.responder.services.ResponderNotificationService;
import com.teldabex.sqedit.scheduler.SendPostIntentService;
import com.teldabex.sqedit.scheduler.SendPostService;
import com.teldabex.sqedit.scheduler.booster.PullSchedulesService;
import com.teldabex.sqedit.scheduler.queue.QueuePostService;
import com.teldabex.sqedit.utils.CancelPostService;
import com.teldabex.sqedit.utils.NotificationDismissedReceiver;
import com.teldabex.sqedit.utils.UploadService;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.AlarmStateReceiver;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.TaskAlarmReceiver;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.TaskBootReceiver;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.PullPostUpdatesWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.PullSchedulesWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.SendPostWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.SubChangedWorker;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;

import app.alarm.PostAlarmHandler;
import app.schedulers.SchedulerProvider;

import billing.InAppPurchaseHelper;
import billing.SubscriptionManager2;

import push.PushRegisterTask;

import app.settings.PageTracker;
import app.drafts.DraftRepository;

public interface AppComponent {

    /**
     * Takes the push registration task, not a messenger component; the method name does not
     * reflect the parameter type.
     */
    void injectMessengerComponent(PushRegisterTask registerTask);


    /**
     * Getter names here do not follow their return types: this one returns a PageTracker, and
     * getPreferences forwards to it.
     */
    PageTracker getDatabaseComponent();

    DraftRepository getNetworkComponent();

    SchedulerProvider getWorkComponent();

    RemoteApi getSchedulerComponent();

    ApiService getAuthComponent();

    /**
     * Returns the LocalDataSource that getDatabase also forwards to.
     */
    LocalDataSource getAccountComponent();

    /** The preferences, under the name PromoManager calls. */
    default PageTracker getPreferences() {
        return getDatabaseComponent();
    }

    /** The local database, under the name PromoManager calls. */
    default LocalDataSource getDatabase() {
        return getAccountComponent();
    }

    Context getContext();

    SharedPreferences getSharedPreferences();


    void injectApplication(MyApplication application);



    /**
     * These three inject methods are named for components but take an InAppPurchaseHelper, a
     * PostAlarmHandler and a SubscriptionManager2 respectively.
     */
    void injectLocalComponent(InAppPurchaseHelper inAppPurchaseHelper);


    void injectSubscriptionComponent(PostAlarmHandler postAlarmHandler);

    void injectPreferencesComponent(SubscriptionManager2 subscriptionManager2);



    void injectNotificationDismissedReceiver(NotificationDismissedReceiver notificationDismissedReceiver);

    void injectTaskAlarmReceiver(TaskAlarmReceiver taskAlarmReceiver);

    void injectAlarmStateReceiver(AlarmStateReceiver alarmStateReceiver);

    void injectFcmService(FcmService fcmService);

    /**
     * Uses the overloaded name inject; Java resolves this and the other inject overload by the
     * argument's compile-time type.
     */
    void inject(MyFirebaseInstanceIdService myFirebaseInstanceIdService);

    void injectTaskBootReceiver(TaskBootReceiver taskBootReceiver);

    void injectResponderNotificationService(ResponderNotificationService responderNotificationService);


    void injectSmsReceiver(SmsReceiver smsReceiver);


    void injectCancelPostService(CancelPostService cancelPostService);

    void injectPullSchedulesService(PullSchedulesService pullSchedulesService);

    void injectPullSchedulesWorker(PullSchedulesWorker pullSchedulesWorker);
    void injectPullPostUpdatesWorker(PullPostUpdatesWorker pullPostUpdatesWorker);
    void injectSendPostWorker(SendPostWorker sendPostWorker);

    void injectSendPostService(SendPostService sendPostService);

    void injectQueuePostService(QueuePostService schedulePostService);

    /**
     * This takes the scheduler package's SendPostIntentService, imported above.
     */
    void injectSendPostIntentService(SendPostIntentService sendPostService);

    /**
     * This is a different SendPostIntentService, from the utils package, written fully qualified
     * because the import already takes its simple name.
     */
    void inject(com.teldabex.sqedit.utils.SendPostIntentService sendPostIntentService);

    void injectPushyReceiver(PushyReceiver pushyReceiver);

    void injectUploadService(UploadService uploadService);

    void injectSubChangedWorker(SubChangedWorker subChangedWorker);
}
