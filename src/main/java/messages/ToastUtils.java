package messages;

import android.content.Context;
import android.widget.Toast;

/** Short toasts from a string resource; a null context (a detached screen) shows none. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, int messageRes) {
        if (context != null) {
            Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
        }
    }
}
