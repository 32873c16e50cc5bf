/*
 * Seven status constants, QUEUED through FAILED, with UNKNOWN declared last.
 */
package app.download;

public enum Status2 {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
