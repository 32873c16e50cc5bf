package app.listeners;

/**
 * Notified when the host resumes and when it pauses.
 */
public interface LifecycleListener {

    void onResume();

    void onPause();

    /** The voice recorder's player started playing. */
    void onPlaybackStarted();

    /** The voice recorder's player stopped. */
    void onPlaybackStopped();
}
