/*
 * Wraps ProgressDialog.show with an indeterminate, cancelable dialog; cancelling it calls the
 * given listener.
 */
package com.jalrolio.da.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

    /**
     * Shows a cancelable progress dialog and returns it, so the caller can dismiss it.
     */
    public static ProgressDialog show(Context context, String title, String message,
                                      DialogInterface.OnCancelListener cancelListener) {
        return ProgressDialog.show(context, title, message, true, true, cancelListener);
    }
}
