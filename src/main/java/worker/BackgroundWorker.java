package worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a single background thread of the given name.
 */
public class BackgroundWorker {

    private final ExecutorService executor;

    public BackgroundWorker(String name) {
        executor = Executors.newSingleThreadExecutor(task -> new Thread(task, name));
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
