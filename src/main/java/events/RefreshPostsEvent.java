package events;

/**
 * Asks the home screen to load the posts kept on the device. A silent refresh shows no progress
 * overlay; a forced one goes on to reload the posts from the server.
 */
public class RefreshPostsEvent {
    private final boolean silent;
    private final boolean forced;

    public RefreshPostsEvent(boolean silent, boolean forced) {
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
