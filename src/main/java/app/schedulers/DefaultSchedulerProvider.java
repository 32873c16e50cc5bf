package app.schedulers;

import io.reactivex.Scheduler;

/**
 * Supplies the schedulers used to run work on either
 * {@link SchedulerProvider#mainThread()} or {@link SchedulerProvider#io()}.
 */
public class DefaultSchedulerProvider implements SchedulerProvider {

    /**
     * Both methods delegate to static accessors; this class holds no state.
     */
    @Override
    public Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
