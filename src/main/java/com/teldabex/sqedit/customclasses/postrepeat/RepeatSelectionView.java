package com.teldabex.sqedit.customclasses.postrepeat;

import java.util.Locale;
import java.util.Objects;

/**
 * The repeat a post is scheduled with, as the limits compare it: its type (HOURLY, DAILY, ...,
 * NOT_REPEAT) and how often it runs (-1 forever).
 */
public class RepeatSelectionView {

    public static class Repeat {
        private final String type;
        private final int count;

        public Repeat(String type, int count) {
            this.type = type == null ? "NOT_REPEAT" : type.toUpperCase(Locale.US);
            this.count = count;
        }

        /** No repeat was chosen. */
        public boolean isUnset() {
            return "NOT_REPEAT".equals(type);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Repeat && type.equals(((Repeat) o).type) && count == ((Repeat) o).count;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, count);
        }
    }
}
