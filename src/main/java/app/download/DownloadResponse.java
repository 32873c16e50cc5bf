/*
 * Mutable record of one download outcome that a caller fills through setters, although only
 * successful and message can be read back here. Both flags start false and statusCode starts at 0.
 * The error, headers and message stay null until they are set.
 */
package app.download;

import java.util.List;
import java.util.Map;

public class DownloadResponse {

    private boolean successful;
    private boolean cancelled;
    private String message;
    private Throwable error;
    private Map<String, List<String>> headers;
    private int statusCode;

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getMessage() {
        return message;
    }
}
