/*
 * Cleans contact names and message text: one helper drops a trailing parenthetical, the others
 * strip paired markdown-style delimiters.
 */
package app.notification;

public class TextCleaner {

    public static String stripParenthetical(String contactName) {
        int start = contactName.lastIndexOf("(");
        int end = contactName.lastIndexOf(")");

        // The last "(" must not be at index 0 and must come before the last ")"; then everything
        // from "(" on is dropped, so "Ann Lee (Work)" gives "Ann Lee" while "(Work)" is only
        // trimmed.
        if (start > 0 && end > start) {
            return contactName.substring(0, start).trim();
        }
        return contactName.trim();
    }

    public static String stripMarkdown(String message) {

        String stripped = message;
        stripped = removeDelimiterPairs(stripped, "*");
        stripped = removeDelimiterPairs(stripped, "_");
        stripped = removeDelimiterPairs(stripped, "~");
        // Each delimiter is stripped in its own pass, in this order.
        stripped = removeDelimiterPairs(stripped, "```");

        return stripped;
    }

    public static String removeDelimiterPairs(String message, String delimiter) {
        String stripped = message;

        while (true) {
            int start = stripped.indexOf(delimiter);
            if (start < 0) {
                break;
            }
            int end = stripped.indexOf(delimiter, start + delimiter.length());
            // indexOf returns -1 when no closing delimiter follows, which ends the loop and leaves
            // a lone delimiter, e.g. "*a* b*" becomes "a b*".
            if (end <= start) {
                break;
            }
            if (delimiter.length() == 1) {
                StringBuilder tmp = new StringBuilder(stripped);
                // The closing delimiter is deleted first so the opening index still points at the
                // right place.
                tmp.deleteCharAt(end);
                tmp.deleteCharAt(start);
                stripped = tmp.toString();
            } else {
                stripped = new StringBuilder(stripped)
                        .delete(end, end + delimiter.length())
                        .delete(start, start + delimiter.length())
                        .toString();
            }
        }
        return stripped;
    }


}
