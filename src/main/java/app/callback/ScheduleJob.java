package app.callback;

/**
 * Told when a background job of the repository has finished.
 */
public interface ScheduleJob {
    void onComplete();
}
