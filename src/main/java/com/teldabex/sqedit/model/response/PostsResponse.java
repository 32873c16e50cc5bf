package com.teldabex.sqedit.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldabex.sqedit.model.bean.Post;

import java.util.List;

/**
 * One page of posts. posts stays null when the reply has none.
 */
public class PostsResponse extends ResponseBean {

    @SerializedName("posts")
    @Expose
    private List<Post> posts;

    public List<Post> getPosts() {
        return posts;
    }

    /**
     * A "valid" reply that also carries a post list.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && posts != null;
    }
}
