/*
 * Returns true only for a non-empty value that fully matches Android's Patterns.EMAIL_ADDRESS; a
 * null or empty value gives false.
 */
package util.validation;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator {
    public static boolean isValidEmail(CharSequence email) {
        return (!TextUtils.isEmpty(email)) && (Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }
}
