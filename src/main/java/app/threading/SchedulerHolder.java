package app.threading;

import jn.b_2;

public class SchedulerHolder {

  /**
   * One MainThreadScheduler, created at class load and shared by all callers.
   */
  private static b_2 scheduler = new MainThreadScheduler();

  public static b_2 getScheduler() {
    return scheduler;
  }
}
