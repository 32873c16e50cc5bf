package app.core;

import android.content.Context;

/** Confirmation dialogs of the post actions, shown by DialogHelper. */
public final class AlertDialogs {

    private AlertDialogs() {
    }

    /** Title, message and the confirming button's label; cancelable adds a cancel button. */
    public static void showConfirmDialog(Context context, String title, String message, String confirmLabel,
                                         boolean cancelable, DialogHelper.SimpleCallback onConfirm) {
        DialogHelper.showSimpleDialogText(context, title, message, confirmLabel, cancelable, onConfirm);
    }
}
