package com.teldabex.sqedit.model.reloaded.cancellation;

/**
 * One selectable subscription-cancel reason. id is sent back with the chosen reason, text is the
 * checkbox label.
 */
public class Reason {

    private int id;
    private String text;

    public Reason() {
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
