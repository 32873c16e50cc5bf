/*
 * Two shared executors for ad background work, with thread names set by NamedThreadFactory;
 * clientSingleExecutor runs its tasks one at a time in submission order.
 */
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdExecutors {
    /**
     * The SynchronousQueue holds no tasks, so a submit that finds no idle thread starts a new one;
     * threads beyond the two core ones end after 10 idle seconds.
     */
    public static final ThreadPoolExecutor clientDefaultExecutor = new ThreadPoolExecutor(2, 2147483647, 10,
            TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory("ClientDefault"));
    public static final ExecutorService clientSingleExecutor
            = Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle"));
}
