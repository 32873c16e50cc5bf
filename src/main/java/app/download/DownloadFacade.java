/*
 * Static entry points for downloading. initialize stores the given config in the ConfigProvider
 * singleton and then sets up DownloadDatabase. newRequest builds a DownloadRequest for a URL,
 * directory and file name, and setLogLevel passes the level to DownloadLogger.
 */
package app.download;

import android.content.Context;

import app.download.core.ConfigProvider;
import app.download.core.DownloadDatabase;
import app.download.log.DownloadLogger;
import net.rentarex.DownloadRequest;

public class DownloadFacade {

    public static void setLogLevel(int logLevel){
        DownloadLogger.setLogLevel(logLevel);
    }

    public static DownloadRequest newRequest(String url, String baseDirPath, String fileName){
        return new DownloadRequest(url, baseDirPath, fileName);
    }

    public static void initialize(final Context context, final DownloadConfig config) {
        ConfigProvider.getInstance().initialize(context, config);
        DownloadDatabase.initialize();
    }

}
