package app.results;

import java.util.ArrayList;

/**
 * One page of a paged list route (page and size query parameters): the items of the page,
 * how many pages there are, and whether this is the last one. No caller reads it yet.
 */
public class PagedResponse<T> {

    private ArrayList<T> content;
    private int totalPages;
    private boolean last;

    public PagedResponse() {
    }
}
