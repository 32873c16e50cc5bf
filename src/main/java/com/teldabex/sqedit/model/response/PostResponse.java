package com.teldabex.sqedit.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldabex.sqedit.model.bean.Post;

/**
 * Reply to creating, updating or fetching one post: the post id and, when the server sends it,
 * its copy of the post.
 */
public class PostResponse extends ResponseBean {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("post")
    @Expose
    private Post post;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Post getPost() {
        return post;
    }
}
