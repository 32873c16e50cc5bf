package utils;

import java.util.Locale;

/**
 * Initials for avatars that have no photo.
 */
public final class InitialsUtils {

    private InitialsUtils() {
    }

    /**
     * The upper-cased first letters of the first two words: "Jane Doe" gives "JD", "jane" gives
     * "J". Null or blank text gives "".
     */
    public static String getInitials(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder initials = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                initials.appendCodePoint(word.codePointAt(0));
                if (initials.length() >= 2) {
                    break;
                }
            }
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }
}
