package app.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

    /** A new list with the items, or an empty list for null. */
    public static <T> List<T> toList(Collection<T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
