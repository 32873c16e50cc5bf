package helpers;

/**
 * The older path's string helper.
 */
public class StringHelper {

    /** text with every occurrence of target replaced. */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
