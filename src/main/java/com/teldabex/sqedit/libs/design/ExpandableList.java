package com.teldabex.sqedit.libs.design;

import java.util.List;

/**
 * Two-level list contract: each group row owns the child rows shown under it when expanded.
 */
public final class ExpandableList {

    private ExpandableList() {
    }

    /**
     * A group row; its children are listed in display order.
     */
    public interface Group<C extends Child> {
        List<C> getChildren();
    }

    /**
     * A row shown under a group.
     */
    public interface Child {
    }
}
