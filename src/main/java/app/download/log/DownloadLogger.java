package app.download.log;

import android.util.Log;

/**
 * The downloader's log and job ids.
 */
public class DownloadLogger {

    private static int logLevel = Log.WARN;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void log(int level, String message) {
        if (level >= logLevel) {
            Log.println(level, "Downloader", message);
        }
    }

    /** The same URL into the same place gets the same id. */
    public static int createId(String url, String tag, String filePath) {
        return (url + '\u0000' + tag + '\u0000' + filePath).hashCode();
    }
}
