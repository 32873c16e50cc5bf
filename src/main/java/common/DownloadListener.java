package common;

/**
 * Told how a file download goes: its progress in percent, the path of the finished file, or why
 * it failed.
 */
public interface DownloadListener {
    void onDownloadProgress(int progress);

    void onFileDownloaded(String filePath);

    void onDownloadFailed(String errorMessage);
}
