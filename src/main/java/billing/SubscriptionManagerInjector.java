/*
 * Static setters that write each dependency straight into one package-private field of a
 * SubscriptionManager2: the context, the two data stores, the preference store, the scheduler
 * provider and the work scheduler, with no null checks.
 */
package billing;

import android.content.Context;

import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;
import app.scheduler.WorkScheduler;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

public final class SubscriptionManagerInjector {
    public static void injectContext(SubscriptionManager2 instance, Context context)
    {
        instance.context = context;
    }

    public static void injectRepository(SubscriptionManager2 instance, SqeditPostRepository repository)
    {
        instance.subscriptionRepository = repository;
    }


    public static void injectUserRepository(SubscriptionManager2 instance, SqliteDataStore userRepository)
    {
        instance.userRepository = userRepository;
    }

    /**
     * Here the first parameter is the manager being filled and the second is the value stored in
     * its preferences field.
     */
    public static void injectPreferences(SubscriptionManager2 preferences, PageTracker preferences1)
    {
        preferences.preferences = preferences1;
    }

    public static void injectSchedulers(SubscriptionManager2 instance, SchedulerProvider schedulers)
    {
        instance.schedulers = schedulers;
    }

    public static void injectExpiryNotifier(SubscriptionManager2 instance, WorkScheduler expiryNotifier)
    {
        instance.expiryNotifier = expiryNotifier;
    }
}
