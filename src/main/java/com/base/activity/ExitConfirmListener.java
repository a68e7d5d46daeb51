/*
 * Positive-button handler for the exit dialog: clicking it finishes MainActivity, closing the
 * calculator screen.
 */
package com.base.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitConfirmListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
