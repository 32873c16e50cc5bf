/*
 * Holds one process-wide MainThreadScheduler bus. getScheduler returns it directly, and the
 * singleton's publish method posts events to that same bus.
 */
package app.threading;

import com.squareup.otto.Bus;

public class SchedulerHolder {

  private static Bus scheduler = new MainThreadScheduler();

  public static Bus getScheduler() {
    return scheduler;
  }

  private static final SchedulerHolder INSTANCE = new SchedulerHolder();

  public static SchedulerHolder getInstance() {
    return INSTANCE;
  }

  /** Posts the event on the shared bus. */
  public void publish(Object event) {
    scheduler.post(event);
  }
}
