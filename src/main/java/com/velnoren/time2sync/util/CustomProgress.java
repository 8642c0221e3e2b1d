package com.velnoren.time2sync.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnoren.time2sync.R;

/**
 * One modal progress dialog with a message, kept in a static field so any screen can close it.
 */
public class CustomProgress {
    private static Dialog mDialog;

    public static void show(Context context, CharSequence message, boolean indeterminate,
                            DialogInterface.OnCancelListener cancelListener, boolean cancelable) {
        // Each call replaces the reference, so dismissDialog reaches only the newest dialog.
        mDialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_progress);

        TextView txtMessage = mDialog.findViewById(R.id.txt_progress_message);
        txtMessage.setText(message);
        ProgressBar progressBar = mDialog.findViewById(R.id.progress_bar);
        // A spinner (the default ProgressBar style) keeps spinning whatever this says.
        progressBar.setIndeterminate(indeterminate);

        mDialog.setCancelable(cancelable);
        // dismissDialog does not trigger this listener. It fires only when the dialog is
        // cancelled.
        mDialog.setOnCancelListener(cancelListener);
        mDialog.show();
    }

    /**
     * Closes the dialog shown last; does nothing when none is shown.
     */
    public static void dismissDialog() {
        if (mDialog == null) {
            return;
        }
        try {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window it was attached to is already gone.
            e.printStackTrace();
        }
        // Cleared so a second dismissDialog call returns at once.
        mDialog = null;
    }
}
