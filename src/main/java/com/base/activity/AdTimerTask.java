/*
 * Timer task that, on each firing, posts an AdTaskRunnable to the activity's UI thread, because a
 * Timer runs its tasks on a background thread.
 */
package com.base.activity;

import java.util.TimerTask;

class AdTimerTask extends TimerTask {

    final MainActivity activity;

    public AdTimerTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean cancel() {
        return super.cancel();
    }

    @Override
    public void run() {
        activity.runOnUiThread(new AdTaskRunnable(this));
    }
}
