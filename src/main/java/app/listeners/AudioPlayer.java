package app.listeners;

import android.media.MediaPlayer;

/**
 * Plays a recorded file, telling the listener when playback starts and when it stops, whether by
 * a stop or at the end of the file.
 */
public class AudioPlayer {

    private final LifecycleListener listener;
    private MediaPlayer player;
    private String source;

    public AudioPlayer(LifecycleListener listener) {
        this.listener = listener;
    }

    public void setSource(String path) {
        this.source = path;
    }

    public void play() {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(source);
            player.setOnCompletionListener(mp -> stop());
            player.prepare();
            player.start();
            listener.onPlaybackStarted();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.stop();
        }
        release();
        listener.onPlaybackStopped();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
