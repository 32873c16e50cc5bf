package com.teldabex.sqedit.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldabex.sqedit.model.bean.GroupBean;

/**
 * Common server reply. message is "valid" or "invalid", and description carries the text shown to
 * the user. A bean with no message is an empty reply, which callers treat as a connection problem.
 */
public class ResponseBean {

    public static final String MESSAGE_VALID = "valid";
    public static final String MESSAGE_INVALID = "invalid";

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Only group create and update replies carry a group.
     */
    @SerializedName("groupBean")
    @Expose
    private GroupBean groupBean;

    public ResponseBean() {
    }

    public ResponseBean(String message, String description) {
        this.message = message;
        this.description = description;
    }

    /**
     * A local answer: "valid" for true and "invalid" for false, with an empty description.
     */
    public static ResponseBean newInstance(boolean valid) {
        return new ResponseBean(valid ? MESSAGE_VALID : MESSAGE_INVALID, "");
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    /**
     * True when no message came back, as with the bean built on a request error.
     */
    public boolean isEmpty() {
        return message == null || message.isEmpty();
    }

    public boolean isValid() {
        return MESSAGE_VALID.equals(message);
    }

    public boolean isInvalid() {
        return MESSAGE_INVALID.equals(message);
    }

    /**
     * Same test as isInvalid.
     */
    public boolean isMessageInvalid() {
        return isInvalid();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{message='" + message + "', description='" + description + "'}";
    }
}
