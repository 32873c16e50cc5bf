package core;

/**
 * The downloader's job list under the package its job class imports it from.
 */
public class DownloadDatabase extends app.download.core.DownloadDatabase {
}
