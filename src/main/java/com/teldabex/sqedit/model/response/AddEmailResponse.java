package com.teldabex.sqedit.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding or verifying an email: the server id of the address and whether it became the
 * default one.
 */
public class AddEmailResponse extends ResponseBean {

    @SerializedName("emailId")
    @Expose
    private Integer emailId;
    @SerializedName("isDefault")
    @Expose
    private boolean isDefault;

    public AddEmailResponse() {
    }

    public Integer getEmailId() {
        return emailId;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
