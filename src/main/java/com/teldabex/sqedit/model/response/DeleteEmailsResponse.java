package com.teldabex.sqedit.model.response;

/**
 * Reply to deleting emails; it carries only the common message and description.
 */
public class DeleteEmailsResponse extends ResponseBean {

    public DeleteEmailsResponse() {
    }
}
