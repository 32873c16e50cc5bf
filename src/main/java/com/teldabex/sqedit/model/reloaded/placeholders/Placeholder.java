package com.teldabex.sqedit.model.reloaded.placeholders;

/**
 * One message placeholder. name is what goes between the braces, for example "@name" becomes
 * "{{@name}}" in the text; Placeholders lists the names it resolves.
 */
public class Placeholder {

    private String name;

    public Placeholder() {
    }

    public Placeholder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
