/*
 * Shows or hides the soft keyboard for a view through the system InputMethodManager, doing nothing
 * when the view is null.
 */
package app.util2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    private static InputMethodManager
    getInputMethodManager(Context context) {
        return (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Hiding works through the view's window token, so the view needs to be attached to a
        // window; flag 0 requests no special hide behaviour.
        getInputMethodManager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Flag 0 asks for the keyboard with no extra show options.
        getInputMethodManager(view.getContext()).showSoftInput(view, 0);
    }
}
