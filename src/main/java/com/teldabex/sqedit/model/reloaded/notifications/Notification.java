package com.teldabex.sqedit.model.reloaded.notifications;

/**
 * One item of the paged notification/byUser response: what happened, and whether the user has
 * seen it.
 */
public class Notification {

    private int id;
    private String title;
    private String message;
    private boolean seen;

    public Notification() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
