package com.teldabex.sqedit.model.response;

import com.teldabex.sqedit.model.bean.Post;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of posts grouped by status for the post lists. It keeps the message and description of
 * the PostsResponse it wraps; postsGrouped maps a status ("pending", "pending_payment", "done",
 * "failed", "deleted") to its posts and is empty when the page was not used.
 */
public class ZaltaBexResponse extends ResponseBean {

    private final Map<String, List<Post>> postsGrouped;

    public ZaltaBexResponse(PostsResponse response) {
        this(response, new HashMap<>());
    }

    public ZaltaBexResponse(PostsResponse response, Map<String, List<Post>> postsGrouped) {
        super(response != null ? response.getMessage() : null,
                response != null ? response.getDescription() : null);
        this.postsGrouped = postsGrouped != null ? postsGrouped : new HashMap<>();
    }

    public Map<String, List<Post>> getPostsGrouped() {
        return postsGrouped;
    }
}
