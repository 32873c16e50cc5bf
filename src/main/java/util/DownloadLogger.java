package util;

/**
 * The downloader's logger under the package its job class imports it from.
 */
public class DownloadLogger extends app.download.log.DownloadLogger {
}
