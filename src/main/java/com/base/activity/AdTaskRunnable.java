/*
 * Runs on the UI thread to show the interstitial, then cancels and purges the activity's timer so
 * that timer never fires again.
 */
package com.base.activity;

class AdTaskRunnable implements Runnable {

    final AdTimerTask adTask;

    AdTaskRunnable(AdTimerTask adTimerTask) {
        adTask = adTimerTask;
    }

    @Override
    public void run() {
        adTask.activity.showInterstitialAd();
        adTask.activity.adTimer.cancel();
        adTask.activity.adTimer.purge();
    }
}
