/*
 * Callback with one method, onPause, that is run when a pause happens.
 */
package app.download;

public interface PauseListener {
    void onPause();
}
