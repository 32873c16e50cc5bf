package app.download.core;

import android.content.Context;

import app.download.DownloadConfig;
import app.download.Priority;
import net.DefaultHttpClient;
import net.HttpConnection;

/**
 * The downloader's settings, from the DownloadConfig it was initialized with (the defaults until
 * then).
 */
public class ConfigProvider {

    private static final ConfigProvider INSTANCE = new ConfigProvider();

    private DownloadConfig config = DownloadConfig.builder().build();

    protected ConfigProvider() {
    }

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DownloadConfig config) {
        this.config = config;
    }

    public int getReadTimeout() {
        return config.getReadTimeout();
    }

    public int getConnectTimeout() {
        return config.getConnectTimeout();
    }

    public HttpConnection getHttpClient() {
        return config.getHttpClient() != null ? config.getHttpClient() : new DefaultHttpClient();
    }

    public int getDefaultPriority() {
        return Priority.MEDIUM.ordinal() + 1;
    }

    public int getDefaultConcurrency() {
        return 1;
    }

    public String getDefaultFileName() {
        return "download";
    }
}
