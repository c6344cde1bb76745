/*
 * Builder that holds every setting for an AppCompat AlertDialog with a message, a positive button
 * and a negative button, and turns them into a dialog in create.
 */
package com.example.administrator.xuyiche_daijia.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * All values are fixed in the constructor, so each call to create gives a new dialog with the
     * same settings.
     */
    public static class Builder {
        private final Context context;
        private final boolean cancelable;
        private final boolean cancelOutside;
        private final String message;
        private final String positiveText;
        private final DialogInterface.OnClickListener positiveListener;
        private final String negativeText;
        private final DialogInterface.OnClickListener negativeListener;

        /**
         * A null button text leaves that button out; a null listener still shows the button, and a
         * tap on it just closes the dialog.
         */
        public Builder(Context context, boolean cancelable, boolean cancelOutside, String message,
                       String positiveText, DialogInterface.OnClickListener positiveListener,
                       String negativeText, DialogInterface.OnClickListener negativeListener) {
            this.context = context;
            this.cancelable = cancelable;
            this.cancelOutside = cancelOutside;
            this.message = message;
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveText, positiveListener)
                    .setNegativeButton(negativeText, negativeListener)
                    .create();
            // Set on the built dialog, because AlertDialog.Builder has no setter for outside-touch
            // cancelling.
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
