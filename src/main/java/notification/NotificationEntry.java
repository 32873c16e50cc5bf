package notification;

import android.service.notification.StatusBarNotification;

import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

/**
 * This is a wrapper over StatusBarNotification that also keeps a dismissed state and a removal task.
 */
public class NotificationEntry {

    private final StatusBarNotification statusBarNotification;
    private String key;
    private boolean dismissed;
    /**
     * Stays null until setRemovalTask is called.
     */
    private ScheduledFuture<?> removalTask;

    /**
     * Constructor. Takes a StatusBarNotification
     *
     * @param statusBarNotification the notification to wrap
     */
    public NotificationEntry(StatusBarNotification statusBarNotification) {
        this.statusBarNotification = statusBarNotification;
        // The key is read once here, so statusBarNotification must be non-null.
        this.key = this.statusBarNotification.getKey();
    }

    /**
     * @return key pertaining to {@link NotificationEntry#statusBarNotification}
     */
    public String getKey() {
        return key;
    }

    /**
     * Get {@link StatusBarNotification} which this class wraps around and manages
     *
     * @return Object of {@link StatusBarNotification}
     */
    public StatusBarNotification getStatusBarNotification() {
        return this.statusBarNotification;
    }

    /**
     * Get {@link ScheduledFuture} of removal task associated with entry
     *
     * @return Object of {@link ScheduledFuture}
     */
    public ScheduledFuture<?> getRemovalTask() {
        return removalTask;
    }

    /**
     * Whether this notification is dismissed or not
     *
     * @return true or false
     */
    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * Setter for dismissed property
     *
     * @param dismissed set the dismissed property
     */
    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationEntry that = (NotificationEntry) o;
        // Only the package name counts, so entries with different keys from the same package are
        // equal.
        return Objects.equals(statusBarNotification.getPackageName(), that.statusBarNotification.getPackageName());
    }

    /**
     * Setter for the removal task associated with entry
     *
     * @param removalTask Object of removal task of {@link ScheduledFuture} type
     */
    public void setRemovalTask(ScheduledFuture<?> removalTask) {
        this.removalTask = removalTask;
    }

    @Override
    public int hashCode() {
        // Hashes the package name only, so it agrees with equals.
        return Objects.hashCode(statusBarNotification.getPackageName());
    }
}
