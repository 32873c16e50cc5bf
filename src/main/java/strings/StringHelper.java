package strings;

/** Text helpers of the recipients views. */
public class StringHelper {

    /** The text as a String with its line breaks as "\n"; null becomes "". */
    public static String normalize(CharSequence text) {
        return text == null ? "" : text.toString().replace("\r\n", "\n").replace('\r', '\n');
    }
}
