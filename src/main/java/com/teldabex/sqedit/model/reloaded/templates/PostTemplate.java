package com.teldabex.sqedit.model.reloaded.templates;

/**
 * One post template as returned by the postTemplate routes. No present caller reads a member, so
 * none is declared yet.
 */
public class PostTemplate {

    public PostTemplate() {
    }
}
