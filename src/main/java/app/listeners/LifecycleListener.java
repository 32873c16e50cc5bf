package app.listeners;

/**
 * Notified when the host resumes and when it pauses.
 */
public interface LifecycleListener {

    void onResume();

    void onPause();
}
