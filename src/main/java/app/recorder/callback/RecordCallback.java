package app.recorder.callback;

/**
 * Callback to notify the client code if the user starts / stops recording
 */
public interface RecordCallback {

    /**
     * Called if the user starts recording
     */
    void onRecordStart();

    /**
     * Called if the user stop recording
     */
    void onRecordStop();
}
