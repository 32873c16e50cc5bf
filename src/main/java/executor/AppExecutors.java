package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloader's threads: downloads run on a small pool, callbacks on the main thread.
 */
public final class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();

    private final Pool pool = new Pool();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Pool getExecutors() {
        return pool;
    }

    public static final class Pool {
        private final ExecutorService downloads = Executors.newFixedThreadPool(2);
        private final Executor callbacks = command -> new Handler(Looper.getMainLooper()).post(command);

        public ExecutorService forDownloads() {
            return downloads;
        }

        public Executor callbackExecutor() {
            return callbacks;
        }
    }
}
