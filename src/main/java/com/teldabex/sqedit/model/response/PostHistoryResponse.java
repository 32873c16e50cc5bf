package com.teldabex.sqedit.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldabex.sqedit.model.bean.PostHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's send history of one post.
 */
public class PostHistoryResponse extends ResponseBean {

    @SerializedName("history")
    @Expose
    private List<PostHistory> history = new ArrayList<>();

    /**
     * Never null; a reply without history gives an empty list.
     */
    public List<PostHistory> getHistory() {
        if (history == null) {
            history = new ArrayList<>();
        }
        return history;
    }
}
