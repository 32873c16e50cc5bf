package com.teldabex.sqedit.model.reloaded.notifications;

/**
 * One item of the paged notification/byUser response. No present caller reads a member, so none
 * is declared yet.
 */
public class Notification {

    public Notification() {
    }
}
