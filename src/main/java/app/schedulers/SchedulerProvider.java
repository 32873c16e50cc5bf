package app.schedulers;

import io.reactivex.Scheduler;

/**
 * Allow providing different types of {@link Scheduler }s.
 */
public interface SchedulerProvider {

    /**
     * Scheduler for main-thread work.
     */
    Scheduler mainThread();

    /**
     * Scheduler for background IO work.
     */
    Scheduler io();
}
