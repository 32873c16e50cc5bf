package events;

/**
 * Asks the latest-actions list to fetch the posts from the server and show them.
 */
public class ReloadLivePostsEvent {
}
