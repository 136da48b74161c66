/*
 * Puts a ConfirmDialog together through a builder. The builder's constructor sets the title,
 * message and confirm text, its chained setters add the cancel text, listener and cancelability,
 * and show() displays the dialog and returns it.
 */
package com.dalterio.dialog;

import android.content.Context;

/**
 * A ConfirmDialog put together by its builder.
 */
public class MessageDialog extends ConfirmDialog {

    /**
     * Adds nothing to ConfirmListener; the builder's setClickListener takes this type.
     */
    public interface DialogClickListener extends ConfirmListener {
    }

    public MessageDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder {
        /**
         * Each builder creates exactly one dialog, and every call works on that instance,
         * including repeated show calls.
         */
        private final MessageDialog dialog;

        public MessageDialogBuilder(Context context, String title, String message, String confirmText) {
            dialog = new MessageDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setConfirmText(confirmText);
        }

        public MessageDialogBuilder setNegativeText(String text) {
            // Empty or null text hides the cancel button, as setCancelText decides.
            dialog.setCancelText(text);
            return this;
        }

        public MessageDialogBuilder setClickListener(DialogClickListener listener) {
            dialog.setListener(listener);
            return this;
        }

        public MessageDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public MessageDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
