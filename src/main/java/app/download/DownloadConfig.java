/*
 * Holds download settings that are fixed once the config is built: two timeouts, an
 * HttpConnection, a tag and a debug flag. Builder starts from defaults, the caller overrides what
 * it needs, and build() copies every Builder field into a new config that has no setters.
 */
package app.download;

import net.DefaultHttpClient;
import net.HttpConnection;

public class DownloadConfig {

    private int readTimeout;
    private int connectTimeout;
    private HttpConnection httpClient;
    private String tag;
    private boolean debug;

    /**
     * Each value is copied once, so changing the Builder after build() leaves this config
     * unchanged.
     */
    private DownloadConfig(Builder builder) {
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.tag = builder.tag;
        this.httpClient = builder.httpClient;
        this.debug = builder.debug;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public HttpConnection getHttpClient() {
        return httpClient;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getTag() {
        return tag;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {

        int connectTimeout;
        int readTimeout;
        HttpConnection httpClient;
        String tag;
        boolean debug;

        /**
         * Both timeouts default to 20000, debug is off, and each Builder creates its own
         * DefaultHttpClient. Tag, client and debug have no public setters, so code outside this
         * package keeps these defaults for them.
         */
        public Builder() {
            connectTimeout = 20 * 1000;
            readTimeout = 20 * 1000;
            tag = "PRDownloader";
            httpClient = new DefaultHttpClient();
            debug = false;
        }

        public Builder setReadTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
