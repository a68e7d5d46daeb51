/*
 * Click handler for the star5 view; opens the store page for this app's own package name.
 */
package com.base.activity;

import android.view.View;

class RateListener implements View.OnClickListener {

    final MainActivity activity;

    RateListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openStorePage();
    }
}
