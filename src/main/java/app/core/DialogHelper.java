/*
 * Static helpers that build Material alert dialogs and wire their buttons to two small callback
 * interfaces. The choice dialogs take either resource ids or plain strings and report the positive
 * and negative buttons through ChoiceCallback. The simple dialogs have one accept button reporting
 * through SimpleCallback and an optional Cancel button. In every variant the same boolean adds the
 * optional extra button and also decides whether back press or an outside touch may close the
 * dialog. Button handlers that report to a callback dismiss the dialog first. Exceptions from show
 * are printed and swallowed.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldabex.sqedit.R;

public class DialogHelper {

    /**
     * Delegates with a null cancel callback, so the neutral button, when shown, closes the dialog
     * without reporting anything.
     */
    public static void showChoiceDialog(Context context, Integer titleResId,
                                        Integer messageResId, Integer positiveLabelResId,
                                        Integer negativeLabelResId, boolean showNeutralButton,
                                        ChoiceCallback callback) {
        showChoiceDialogWithCancel(context, titleResId, messageResId, positiveLabelResId,
                negativeLabelResId, showNeutralButton, callback, null);
    }

    /**
     * Title and message ids may be null and are then left out. The two label ids are unboxed for
     * getString, so null there throws. callback must be non-null, because the positive and
     * negative handlers call it without a check.
     */
    public static void showChoiceDialogWithCancel(Context context, Integer titleResId,
                                                  Integer messageResId, Integer positiveLabelResId,
                                                  Integer negativeLabelResId, boolean showNeutralButton,
                                                  ChoiceCallback callback,
                                                  SimpleCallback cancelCallback) {
        // The dialog is created first, and its buttons are then set with explicit BUTTON_*
        // constants instead of through the builder chain.
        AlertDialog builder = createDialogBuilder(context).create();

        if (titleResId != null) {
            builder.setTitle(context.getString(titleResId));
        }
        if (messageResId != null) {
            builder.setMessage(context.getString(messageResId));
        }

        builder.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(negativeLabelResId),
                (dialog, which) -> dismissAndNegative(callback, dialog, which));
        builder.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(positiveLabelResId),
                (dialog, which) -> dismissAndPositive(callback, dialog, which));

        // The neutral button calls cancel instead of dismiss, so it fires the cancel listener
        // registered here. That listener also fires on back press or an outside touch, which the
        // next two lines allow only when the neutral button exists. cancelCallback may be null.
        if (showNeutralButton) {
            builder.setOnCancelListener(dialog -> onCancelAccept(cancelCallback, dialog));
            builder.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.dismiss),
                    (dialog, which) -> cancelOnly(dialog, which));
        }

        builder.setCancelable(showNeutralButton);
        builder.setCanceledOnTouchOutside(showNeutralButton);

        // Any exception from show is printed and dropped, so the caller gets no signal that no
        // dialog appeared.
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showChoiceDialogText(Context context, String title,
                                            String message, String positiveLabel,
                                            String negativeLabel, boolean showNeutralButton,
                                            ChoiceCallback callback) {
        showChoiceDialogTextWithCancel(context, title, message, positiveLabel, negativeLabel,
                showNeutralButton, callback, null);
    }

    /**
     * Unlike the id-based variant, the neutral button here dismisses and calls cancelCallback
     * directly, and no cancel listener is set. Back press or an outside touch therefore closes the
     * dialog without any callback.
     */
    public static void showChoiceDialogTextWithCancel(Context context, String title,
                                                      String message, String positiveLabel,
                                                      String negativeLabel, boolean showNeutralButton,
                                                      ChoiceCallback callback,
                                                      SimpleCallback cancelCallback) {
        AlertDialog builder = createDialogBuilder(context).create();

        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }

        builder.setButton(AlertDialog.BUTTON_NEGATIVE, negativeLabel,
                (dialog, which) -> dismissAndNegativeAlt(callback, dialog, which));
        builder.setButton(AlertDialog.BUTTON_POSITIVE, positiveLabel,
                (dialog, which) -> dismissAndPositiveAlt(callback, dialog, which));

        // Only the neutral label is looked up from resources here; the positive and negative
        // labels are used as given.
        if (showNeutralButton) {
            builder.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.dismiss),
                    (dialog, which) -> dismissAndAcceptAlt(cancelCallback, dialog, which));
        }

        builder.setCancelable(showNeutralButton);
        builder.setCanceledOnTouchOutside(showNeutralButton);

        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every dialog from these helpers starts from MaterialAlertDialogBuilder, returned as its
     * AlertDialog.Builder supertype so callers can chain the usual builder calls.
     */
    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
    }

    /**
     * Same as createDialogBuilder, but it passes themeResId so the dialog uses that theme overlay.
     */
    public static AlertDialog.Builder createThemedDialogBuilder(Context context, int themeResId) {
        return new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, themeResId);
    }

    /**
     * Exactly one of the two methods runs per button press, and the dialog has already been
     * dismissed when it does.
     */
    public interface ChoiceCallback {
        void onPositive();
        void onNegative();
    }

    /**
     * Tolerates a null callback, which lets showSimpleDialogText be used only for its message.
     */
    private static void dismissAndAccept(SimpleCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (callback != null) {
            callback.onAccept();
        }
    }

    private static void dismissOnly(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Calls the callback without a null check, so showSimpleDialog needs a non-null callback while
     * showSimpleDialogText accepts null.
     */
    private static void dismissAndAcceptRequired(SimpleCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onAccept();
    }

    private static void dismissOnlyAlt(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissAndAcceptAlt(SimpleCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (callback != null) {
            callback.onAccept();
        }
    }

    private static void dismissAndPositive(ChoiceCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onPositive();
    }

    private static void dismissAndNegative(ChoiceCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onNegative();
    }

    /**
     * Runs from the cancel listener, after the dialog has already been cancelled, so it needs no
     * dismiss.
     */
    private static void onCancelAccept(SimpleCallback callback, DialogInterface dialog) {
        if (callback != null) {
            callback.onAccept();
        }
    }

    /**
     * Uses cancel rather than dismiss so that the cancel listener, and through it the cancel
     * callback, runs.
     */
    private static void cancelOnly(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void dismissAndPositiveAlt(ChoiceCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onPositive();
    }

    private static void dismissAndNegativeAlt(ChoiceCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onNegative();
    }

    /**
     * acceptLabelResId must be non-null because it is unboxed. The optional Cancel button only
     * dismisses and never calls the callback.
     */
    public static void showSimpleDialog(Context context, Integer titleResId, Integer messageResId,
                                        Integer acceptLabelResId, boolean showCancelButton,
                                        SimpleCallback callback) {
        AlertDialog builder = createDialogBuilder(context).create();

        if (titleResId != null) {
            builder.setTitle(context.getString(titleResId));
        }
        if (messageResId != null) {
            builder.setMessage(context.getString(messageResId));
        }

        builder.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(acceptLabelResId),
                (dialog, which) -> dismissAndAcceptRequired(callback, dialog, which));

        if (showCancelButton) {
            builder.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                    (dialog, which) -> dismissOnlyAlt(dialog, which));
        }

        // Without a Cancel button, back press and outside touch are both disabled, so the accept
        // button is the only way to close the dialog.
        builder.setCancelable(showCancelButton);
        builder.setCanceledOnTouchOutside(showCancelButton);

        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSimpleDialogText(Context context, String title, String message,
                                            String acceptLabel, boolean showCancelButton,
                                            SimpleCallback callback) {
        AlertDialog builder = createDialogBuilder(context).create();

        // Empty strings are treated like null, so no empty title or message is set; the id-based
        // variant checks only for null.
        if (title != null && !title.equals("")) {
            builder.setTitle(title);
        }
        if (message != null && !message.equals("")) {
            builder.setMessage(message);
        }

        builder.setButton(AlertDialog.BUTTON_POSITIVE, acceptLabel,
                (dialog, which) -> dismissAndAccept(callback, dialog, which));

        if (showCancelButton) {
            builder.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                    (dialog, which) -> dismissOnly(dialog, which));
        }

        builder.setCancelable(showCancelButton);
        builder.setCanceledOnTouchOutside(showCancelButton);

        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name the group list calls showSimpleDialog by.
     */
    public static void showConfirmDialog(Context context, Integer titleResId, Integer messageResId,
                                         Integer acceptLabelResId, boolean showCancelButton,
                                         SimpleCallback callback) {
        showSimpleDialog(context, titleResId, messageResId, acceptLabelResId, showCancelButton, callback);
    }

    /** A text message dialog under the name the AI screen uses. */
    public static void showMessageDialog(Context context, String title, String message,
                                         String acceptLabel, boolean showCancelButton,
                                         SimpleCallback callback) {
        showSimpleDialogText(context, title, message, acceptLabel, showCancelButton, callback);
    }

    /**
     * A single method, so callers can pass a lambda.
     */
    public interface SimpleCallback {
        void onAccept();
    }
}
