package events;

/**
 * Asks the latest-actions list to show the posts kept on the device.
 */
public class RefreshLocalPostsEvent {
}
