package app.listeners;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

/**
 * Records the microphone into an AAC file in the cache. The listener hears onRecordingStarted once
 * the recording runs, gets the file's path through onRecordingSaved once it stops, and
 * onMaxDurationReached when the longest allowed recording is reached.
 */
public class AudioRecorder {

    private final ActionListener listener;
    private final Context context;
    private final int maxDuration;
    private MediaRecorder recorder;
    private File file;

    public AudioRecorder(ActionListener listener, Context context, int maxDuration) {
        this.listener = listener;
        this.context = context;
        this.maxDuration = maxDuration;
    }

    public void start() {
        release();
        file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.setMaxDuration(maxDuration);
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    listener.onMaxDurationReached();
                }
            });
            recorder.prepare();
            recorder.start();
            listener.onRecordingStarted();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    /** Ends the recording and hands its file on; a stop with no recording running does nothing. */
    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped already, at the longest allowed duration
        }
        release();
        listener.onRecordingSaved(file.getPath());
    }

    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
