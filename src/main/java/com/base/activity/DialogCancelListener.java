/*
 * Negative-button handler for the exit dialog: it only cancels the dialog and leaves the activity
 * open.
 */
package com.base.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DialogCancelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
