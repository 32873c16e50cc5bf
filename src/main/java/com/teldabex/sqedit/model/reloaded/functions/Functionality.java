package com.teldabex.sqedit.model.reloaded.functions;

/**
 * One server-side feature toggle. name is the preference key it is stored under.
 */
public class Functionality {

    private String name;
    private boolean enabled;

    public Functionality() {
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
