package app.schedulers;

import lo.r_2;

/**
 * Supplies the schedulers used to run work on either
 * {@link SchedulerProvider#mainThread()} or {@link SchedulerProvider#io()}.
 */
public class DefaultSchedulerProvider implements SchedulerProvider {

    /**
     * Both methods delegate to static accessors; this class holds no state.
     */
    @Override
    public r_2 mainThread() {
        return oo.a_2.a();
    }

    @Override
    public r_2 io() {
        return ip.a_2.b();
    }
}
