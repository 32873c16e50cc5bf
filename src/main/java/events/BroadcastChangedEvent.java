package events;

/**
 * Posted on the event bus after posts were added to or removed from a broadcast, so screens that
 * show them can reload.
 */
public class BroadcastChangedEvent {
}
