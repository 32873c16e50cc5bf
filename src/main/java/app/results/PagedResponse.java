package app.results;

import java.util.ArrayList;

/**
 * One page of a paged list route (page and size query parameters): the items of the page,
 * how many pages there are, and whether this is the last one.
 */
public class PagedResponse<T> {

    private ArrayList<T> content;
    private int totalPages;
    private boolean last;

    public PagedResponse() {
    }

    public ArrayList<T> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public boolean isLast() {
        return last;
    }
}
