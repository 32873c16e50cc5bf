/*
 * Mutable holder for a download's cancelled, paused and resumable flags and its latest
 * DownloadResponse. The setters make no checks, so cancelled and paused may both be true at once.
 * All flags start false and the response starts null.
 */
package app.download;

public class DownloadState {

    private boolean cancelled;
    private boolean paused;
    private DownloadResponse response;
    private boolean resumable;

    public DownloadResponse getResponse() {
        return response;
    }

    public boolean isResumable() {
        return resumable;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public void setResponse(DownloadResponse response) {
        this.response = response;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
