/*
 * Static string helpers: case-insensitive list comparison, null-tolerant equality, Java escaping
 * and unescaping through Apache Commons Text, initials, truncation, localized labels for numeric
 * channel type codes, and removal of bidi controls and emoji. cleanText chains emoji replacement,
 * a single pass of space collapsing and surrogate-pair removal. Every method is stateless and
 * independent of the others.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.teldabex.sqedit.R;

import java.io.File;
import java.util.List;

import com.vdurmont.emoji.EmojiParser;

import org.apache.commons.text.StringEscapeUtils;

public class StringUtils {
    public static boolean equalsIgnoreCaseList(List<String> list1, List<String> list2) {
        // Same reference, including both null, counts as equal.
        if (list1 == list2) {
            return true;
        }

        if (list1 == null || list2 == null) {
            return false;
        }

        int length = list1.size();
        if (length != list2.size()) {
            return false;
        }

        if (length == 0) {
            return true;
        }

        for (int i = 0; i < list1.size(); i++) {
            // Compares by position; a null element in list1 throws NullPointerException.
            if (!list1.get(i).equalsIgnoreCase(list2.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Treats null and "" as equal.
     */
    public static boolean equalsNullSafe(String v, String w) {
        if (v == null) {
            v = "";
        }
        if (w == null) {
            w = "";
        }
        return v.equals(w);
    }

    public static String joinWithComma(List<String> list) {
        // Joins with a bare comma and no spaces, e.g. ["a","b"] gives "a,b".
        return TextUtils.join(",", list);
    }

    public static String encode(String value) {
        return StringEscapeUtils.escapeJava(value);
    }

    public static String getFileName(String url) {
        // Keeps the part after the last separator: "a/b/c.png" gives "c.png".
        return url != null ? new File(url).getName() : null;
    }

    /**
     * Splits on single spaces and uses at most the first two words: "ada lovelace king" gives
     * "AL"; a null name throws.
     */
    public static String initials(String name) {
        String[] s = name.split(" ");
        String result = "";
        if (s.length == 1) {
            result += firstChar(s[0]);
        } else if (s.length >= 2) {
            result = firstChar(s[0]);
            result += firstChar(s[1]);
        }
        return result.toUpperCase();
    }

    /**
     * Null and empty both give null. Longer text keeps 101 characters plus "...", so a
     * 150-character input yields 104 characters.
     */
    public static String truncate(String input) {
        if (input == null) {
            return null;
        } else if (input.isEmpty()) {
            return null;
        }

        if (input.length() > 100) {
            return input.substring(0, 101) + "...";
        }
        return input;
    }

    private static String firstChar(String str) {
        if (str != null && !str.isEmpty()) {
            return "" + str.charAt(0);
        }
        return "";
    }

    /**
     * Type codes follow the inline labels; for codes 4, 6, 8 and 9, views 2 returns null, and
     * unknown codes return null.
     */
    public static String getRecipientLabel(Context context, int type, int views, String name) {
        switch (type) {
            case 1: // post
                return context.getString(R.string.for_x).toLowerCase();
            case 2: // email
            case 3: // sms
                return context.getString(R.string.to_x, name);

            case 4: // whatsapp
            case 6: // whatsapp business
                if (views == 2)
                    return null;
                else
                    return context.getString(R.string.to_x, name);
            case 9: // messenger
            case 8: // telegram
                if (views == 2)
                    return null;
                else
                    return context.getString(R.string.to_x, name);
            case 5: // call
                return context.getString(R.string.with_x, name);
            default:
                return null;
        }
    }

    /**
     * Every label is lowercased; unknown type codes fall back to the generic message label.
     */
    public static String getChannelLabel(Context context, int type, int views) {
        switch (type) {
            case 1:
                return context.getString(R.string.post).toLowerCase();
            case 2:
                return context.getString(R.string.email).toLowerCase();

            case 3:
                return context.getString(R.string.sms).toLowerCase();
            case 5:
                return context.getString(R.string.call).toLowerCase();
            case 4:
                // mode 2 is a status post
                return views == 2 ? context.getString(R.string.label_whatsapp_status).toLowerCase() : String.format(
                    "%s %s",
                    context.getString(R.string.whatsapp),
                    context.getString(R.string.label_message).toLowerCase()
                );
            case 6:
                return views == 2 ? context.getString(R.string.label_whatsapp_status).toLowerCase() : String.format(
                    "%s %s",
                    context.getString(R.string.whatsapp_business),
                    context.getString(R.string.label_message).toLowerCase()
                );
            case 8:
                // Produces the channel name, a space and the lowercased message label.
                return String.format(
                    "%s %s",
                    context.getString(R.string.telegram),
                    context.getString(R.string.label_message).toLowerCase()
                );
            case 9:
                return String.format(
                    "%s %s",
                    context.getString(R.string.messenger),
                    context.getString(R.string.label_message).toLowerCase()
                );
            default:
                return context.getString(R.string.label_message).toLowerCase();
        }
    }

    public static boolean containsSlash(String title) {
        return title != null && title.contains("/");
    }

    public static boolean hasEllipsis(String value) {
        // Looks for the single horizontal-ellipsis character, not three dots; null throws.
        return value.contains("\u2026");
    }

    /**
     * Null or empty gives "" rather than null.
     */
    public static String lowerFirst(String value) {
        return value != null && !value.isEmpty() ? value.substring(0, 1).toLowerCase()
            + value.substring(1) : "";
    }

    /** The text of a view as a String; null stays null. */
    public static String asString(CharSequence value) {
        return value == null ? null : value.toString();
    }

    public static String capitalizeFirst(String value) {
        return value != null && !value.isEmpty() ? value.substring(0, 1).toUpperCase()
            + value.substring(1) : "";
    }

    public static String bearerToken(String s) {
        return "Bearer " + s;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Inverse of encode: turns Java escape sequences back into characters.
     */
    public static String decode(String encoded) {
        return StringEscapeUtils.unescapeJava(encoded);
    }

    /**
     * Passed as the emoji transformer, so every matched emoji becomes one space.
     */
    private static String blankSpace(EmojiParser.UnicodeCandidate match) {
        return " ";
    }

    /**
     * Drops both chars of each valid surrogate pair, removing characters outside the Basic
     * Multilingual Plane; unpaired surrogates are kept.
     */
    private static String removeSurrogatePairs(String string) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < string.length()) {
            if (i < string.length() - 1 && Character.isSurrogatePair(string.charAt(i), string.charAt(i + 1))) {
                i = i + 1;
            } else {
                sb.append(string.charAt(i));
            }
            i = i + 1;
        }
        return sb.toString();
    }

    public static String trimBidiEmbeddings(String string) {
        // Embedding marks become spaces and trim removes only those at the ends, so inner marks
        // turn into spaces.
        return string.replace('\u202A', ' ').replace('\u202C', ' ').trim();
    }

    public static String trimBidiMarks(String string) {
        return string.replace('\u200E', ' ').replace('\u200F', ' ').trim();
    }

    public static String removeEllipsis(String string) {
        return string.replace("\u2026", "");
    }

    public static String trimBidi(String string) {
        return trimBidiMarks(trimBidiEmbeddings(string));
    }

    /**
     * Never returns null: null becomes "". Every emoji becomes one space. If any step
     * throws, the partly processed text is trimmed and returned.
     */
    public static String cleanText(String text) {
        if (text == null) {
            text = "";
        }
        try {
            text = EmojiParser.parseFromUnicode(text, StringUtils::blankSpace);

            // One non-overlapping pass, so three spaces become two, not one.
            text = text.replace("  ", " ");

            text = removeSurrogatePairs(text);
            return text.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.trim();
    }

    /**
     * Replaces only the last match: "a.b.c" with "." to "-" gives "a.b-c"; with no match the text
     * comes back unchanged.
     */
    public static String replaceLast(String text, String searchString, String replacement) {
        int start = text.lastIndexOf(searchString);
        if (start > -1) {
            int end = start + searchString.length();
            return text.substring(0, start) + replacement + text.substring(end);
        }
        return text;
    }
}
