package app.download;

/**
 * How a download job retries; a job takes one, and none retries yet.
 */
public interface NetworkPolicy {
}
