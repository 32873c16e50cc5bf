package utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builders for the app's plain alert dialogs.
 */
public final class DialogBuilders {

    private DialogBuilders() {
    }

    /**
     * An alert with a title, a message and up to two buttons. A button's action runs after the
     * dialog is dismissed; a null action only dismisses it. build() and create() return the dialog
     * without showing it.
     */
    public static class AlertBuilder {
        private final AlertDialog.Builder builder;

        public AlertBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public AlertBuilder setTitle(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public AlertBuilder setMessage(int messageRes) {
            builder.setMessage(messageRes);
            return this;
        }

        /** Same as setMessage. */
        public AlertBuilder setContent(int messageRes) {
            return setMessage(messageRes);
        }

        public AlertBuilder setPositiveButton(int labelRes, Runnable action) {
            builder.setPositiveButton(labelRes, (dialog, which) -> {
                dialog.dismiss();
                if (action != null) {
                    action.run();
                }
            });
            return this;
        }

        public AlertBuilder setNegativeButton(int labelRes, Runnable action) {
            builder.setNegativeButton(labelRes, (dialog, which) -> {
                dialog.dismiss();
                if (action != null) {
                    action.run();
                }
            });
            return this;
        }

        public AlertDialog build() {
            return builder.create();
        }

        /** Same as build. */
        public AlertDialog create() {
            return build();
        }
    }
}
