package app.download;

/**
 * Told the bytes a download has written so far and its whole length (0 when unknown).
 */
public interface ProgressListener {
    void onProgress(long downloadedBytes, long totalBytes);
}
