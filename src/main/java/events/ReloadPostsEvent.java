package events;

/**
 * Asks the home screen to reload the posts from the server. A silent reload shows no progress
 * overlay; a forced one runs even when a reload is already under way.
 */
public class ReloadPostsEvent {
    private final boolean silent;
    private final boolean forced;

    public ReloadPostsEvent(boolean silent, boolean forced) {
        this.silent = silent;
        this.forced = forced;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isForced() {
        return forced;
    }
}
