package app.schedulers;

import lo.r_2;

/**
 * Allow providing different types of {@link r_2 }s.
 */
public interface SchedulerProvider {

    /**
     * Scheduler for main-thread work.
     */
    r_2 mainThread();

    /**
     * Scheduler for background IO work.
     */
    r_2 io();
}
