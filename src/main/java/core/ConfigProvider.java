package core;

/**
 * The downloader's settings under the package its job class imports them from.
 */
public class ConfigProvider extends app.download.core.ConfigProvider {
}
