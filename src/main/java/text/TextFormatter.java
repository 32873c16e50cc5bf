package text;

/**
 * A view's text without its styling or the direction marks that right-to-left labels carry.
 */
public class TextFormatter {

    public static String toPlainText(CharSequence text) {
        return text == null ? "" : text.toString().replace("\u200e", "").replace("\u200f", "");
    }
}
