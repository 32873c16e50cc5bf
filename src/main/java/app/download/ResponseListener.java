package app.download;

/**
 * Two callbacks: one carries a DownloadResponse, the other carries no data at all.
 */
public interface ResponseListener {
    void onResponse(DownloadResponse response);
    void onFinished();

    /** A failed download: its response goes to onResponse. */
    default void onError(DownloadResponse response) {
        onResponse(response);
    }
}
