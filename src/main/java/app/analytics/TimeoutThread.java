/*
 * Starts its own thread as soon as it is constructed, then waits up to timeoutMillis on a one-shot
 * latch. If the latch is not counted down in time, or the wait is interrupted, it releases the
 * tracker when that tracker is still reachable and sets released.
 */
package app.analytics;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
final class TimeoutThread extends Thread {

  private final long timeoutMillis;

  private final WeakReference<AnalyticsTracker> trackerRef;

  final CountDownLatch latch;
  boolean released;

  public TimeoutThread(AnalyticsTracker tracker, long timeout) {
    this.trackerRef = new WeakReference<>(tracker);
    this.timeoutMillis = timeout;
    this.latch = new CountDownLatch(1);
    this.released = false;
    this.start();
  }

  /**
   * If the tracker has already been garbage-collected, nothing is released and released stays
   * false.
   */
  private final void releaseTracker() {
    AnalyticsTracker gaClient = this.trackerRef.get();
    if (gaClient != null) {
      gaClient.release();
      released = true;
    }
  }

  @Override
  public final void run() {
    try {
      if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
        this.releaseTracker();
      }
    } catch (InterruptedException e) {
      this.releaseTracker();
    }
  }
}
