/*
 * Builds a readable device name from the manufacturer and model reported by Build, capitalizing
 * word starts and prefixing the manufacturer only when the model does not already begin with it.
 */
package app.common;

import android.os.Build;
import android.text.TextUtils;

public class DeviceNameUtils {

    // Method to capitalize the first character of each word in a string
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] chars = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        // True at the start and after each whitespace; only a letter uppercases and resets it, so
        // "4k tv" becomes "4K Tv".
        boolean isNextUpperCase = true;

        for (char c : chars) {
            if (isNextUpperCase && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                isNextUpperCase = false;
            } else {
                if (Character.isWhitespace(c)) {
                    isNextUpperCase = true;
                }
                sb.append(c);
            }
        }

        return sb.toString();
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Case-sensitive check; for "Google" and "Pixel 7" the else branch returns "Google Pixel
        // 7", and only the manufacturer is capitalized there.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }
}
