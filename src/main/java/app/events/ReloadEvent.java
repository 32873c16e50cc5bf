package app.events;

/**
 * Posted on the event bus when the stored posts changed and lists should load them again.
 */
public class ReloadEvent {
}
