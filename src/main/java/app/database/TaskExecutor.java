package app.database;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.concurrent.SerialExecutor;

/**
 * Runs database and bookkeeping tasks one after another on a single background thread.
 */
public class TaskExecutor {
    private static final Executor executor = new SerialExecutor(Executors.newSingleThreadExecutor());

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
