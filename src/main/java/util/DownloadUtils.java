package util;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import common.DownloadListener;

/**
 * Downloads a result file into a folder, reporting progress and the outcome on the main thread.
 */
public final class DownloadUtils {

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
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(dirPath, fileName);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                long length = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = length > 0 ? (int) (done * 100 / length) : 0;
                        main.post(() -> listener.onDownloadProgress(progress));
                    }
                }
                main.post(() -> listener.onFileDownloaded(file.getPath()));
            } catch (Exception e) {
                main.post(() -> listener.onDownloadFailed(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
