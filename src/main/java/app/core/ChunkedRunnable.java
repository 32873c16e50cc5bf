package app.core;

import android.os.Handler;

import java.util.List;

/**
 * Works through a list on a handler's thread a chunk at a time: each run processes the next
 * CHUNK items, then posts itself again until the list is done, so a long list doesn't hold up
 * the thread.
 */
public abstract class ChunkedRunnable<T> implements Runnable {

    private static final int CHUNK = 20;
    private final Handler handler;
    private final List<T> items;
    private int next;

    public ChunkedRunnable(Handler handler, List<T> items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public void run() {
        for (int end = Math.min(next + CHUNK, items.size()); next < end; next++) {
            process(handler, next, items);
        }
        if (next < items.size()) handler.post(this);
    }

    public abstract void process(Handler handler, int index, List<T> items);
}
