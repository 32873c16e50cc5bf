package app.common;

public class Utils {

    /** SQLite has no boolean: true is stored as 1, false and null as 0. */
    public static int boolToInt(Boolean value) {
        return value != null && value ? 1 : 0;
    }
}
