package app.threading;

import com.squareup.otto.Bus;

public class SchedulerHolder {

  /**
   * One MainThreadScheduler, created at class load and shared by all callers.
   */
  private static Bus scheduler = new MainThreadScheduler();

  public static Bus getScheduler() {
    return scheduler;
  }
}
