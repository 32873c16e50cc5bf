/*
 * Runs submitted tasks one at a time on a wrapped executor. Each task is wrapped and queued, and
 * only the head of the queue is handed to the underlying executor. When that task ends, whether it
 * returned or threw, its wrapper polls the next one. The queue and the active slot are guarded by
 * this object's monitor, so execute and scheduleNext never interleave. CallbackRunnable tasks also
 * get onFinished posted to the main looper.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {

    final Queue<Runnable> tasks = new ArrayDeque<>();
    final Executor executor;
    Runnable active;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    private static void notifyFinished(Runnable r) {
        try {
            ((CallbackRunnable) r).onFinished();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runTask(Runnable r) {
        try {
            r.run();
            // onFinished is posted only when run returns normally. An exception skips straight to
            // the catch.
            if (r instanceof CallbackRunnable) {
                // notify the event on main thread
                mainHandler.post(() -> notifyFinished(r));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so a failing task never stalls the queue.
            scheduleNext();
        }
    }

    protected synchronized void scheduleNext() {
        // Leaves active null once the queue drains, so the next execute call restarts the chain.
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }

    @Override
    public synchronized void execute(Runnable r) {
        // The wrapper keeps the raw task out of the queue, so runTask's finally always schedules
        // the successor.
        tasks.add(() -> runTask(r));
        if (active == null) {
            scheduleNext();
        }
    }
}
