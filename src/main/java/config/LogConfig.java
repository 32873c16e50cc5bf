package config;

/**
 * Where the app's log files live: logDir holds the fileLogs folder that LogStore writes.
 */
public class LogConfig {

    private final String logDir;

    public LogConfig(String logDir) {
        this.logDir = logDir;
    }

    public String getLogDir() {
        return logDir;
    }
}
