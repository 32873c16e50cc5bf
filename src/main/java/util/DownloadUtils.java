package util;

import android.app.Activity;
import android.net.Uri;

import app.download.DownloadConfig;
import app.download.DownloadFacade;
import app.download.DownloadResponse;
import app.download.ResponseListener;
import common.DownloadListener;

/**
 * Downloads a result file into a folder with the app's downloader, reporting progress and the
 * outcome on the main thread.
 */
public final class DownloadUtils {

    private static boolean initialized;

    private DownloadUtils() {
    }

    /**
     * The file's name: the last segment of the file's URL, or of the prompt when the URL has none.
     */
    public static String getFileName(String prompt, String url) {
        String name = url != null ? Uri.parse(url).getLastPathSegment() : null;
        if (name == null || name.isEmpty()) {
            name = prompt != null ? prompt.replaceAll("[^A-Za-z0-9]+", "_") : "download";
        }
        return name;
    }

    public static void downloadFile(Activity activity, String url, String dirPath, String fileName, DownloadListener listener) {
        if (!initialized) {
            DownloadFacade.initialize(activity.getApplicationContext(), DownloadConfig.builder().build());
            initialized = true;
        }
        String path = dirPath + "/" + fileName;
        DownloadFacade.newRequest(url, dirPath, fileName).build()
                .setDownloadListener((done, total) -> listener.onDownloadProgress(total > 0 ? (int) (done * 100 / total) : 0))
                .enqueue(new ResponseListener() {
                    @Override
                    public void onResponse(DownloadResponse response) {
                        listener.onDownloadFailed(response.getMessage());
                    }

                    @Override
                    public void onFinished() {
                        listener.onFileDownloaded(path);
                    }
                });
    }
}
