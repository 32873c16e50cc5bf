/*
 * Thread factory that names each thread from a fixed prefix and a running number, so threads from
 * different pools can be told apart.
 */
package app.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    final String prefix;
    private final AtomicInteger counter;

    NamedThreadFactory(String name) {
        this.prefix = name;
        this.counter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Numbering starts at 1, and the atomic increment keeps numbers unique across concurrent
        // calls; with prefix "ClientDefault" the first thread is "AdWorker(ClientDefault) #1".
        int index = this.counter.getAndIncrement();
        StringBuilder sb = new StringBuilder();
        sb.append("AdWorker(");
        sb.append(this.prefix);
        sb.append(") #");
        sb.append(index);
        return new Thread(runnable, sb.toString());
    }
}
