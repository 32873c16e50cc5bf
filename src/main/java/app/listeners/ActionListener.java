package app.listeners;

/**
 * Callbacks of a voice recording: started, stopped at its longest, discarded and saved.
 */
public interface ActionListener {

	void onMaxDurationReached();

	void onRecordingDiscarded(String path);

	void onRecordingStarted();

	void onRecordingSaved(String path);
}
