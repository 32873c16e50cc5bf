package app.download;

/**
 * Told when a paused download goes on.
 */
public interface ResumeCallback {
    void onResume();
}
