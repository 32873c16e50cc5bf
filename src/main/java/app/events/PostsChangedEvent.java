package app.events;

/**
 * Posted after a post action (send, pause, delete) changed posts; as a ReloadEvent it makes the
 * lists load the stored posts again.
 */
public class PostsChangedEvent extends ReloadEvent {
}
