package eventbus;

import com.squareup.otto.Bus;

import app.threading.SchedulerHolder;

/**
 * Hands out the app's one event bus, the same Bus that SchedulerHolder keeps, so posts made here
 * reach subscribers registered anywhere in the app.
 */
public final class BusProvider {

    private BusProvider() {
    }

    public static Bus getInstance() {
        return SchedulerHolder.getScheduler();
    }
}
