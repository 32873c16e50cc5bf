package app.download;

/**
 * Two callbacks: one carries a DownloadResponse, the other carries no data at all.
 */
public interface ResponseListener {
    void onResponse(DownloadResponse response);
    void onFinished();
}
