package events;

import com.teldabex.sqedit.model.bean.Post;

import java.util.List;
import java.util.Map;

/**
 * Result of a refresh from the device: the posts grouped by status ("pending", "done", "failed",
 * "deleted"), empty when there are none. A partial result is followed by a reload from the
 * server, which shouldReload asks the receiver to start.
 */
public class FinishRefreshEvent {
    private final Map<String, List<Post>> posts;
    private final boolean partial;
    private final boolean reload;

    public FinishRefreshEvent(Map<String, List<Post>> posts, boolean partial, boolean reload) {
        this.posts = posts;
        this.partial = partial;
        this.reload = reload;
    }

    public Map<String, List<Post>> getPosts() {
        return posts;
    }

    public boolean isPartial() {
        return partial;
    }

    public boolean shouldReload() {
        return reload;
    }
}
