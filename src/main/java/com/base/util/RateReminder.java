/*
 * Decides on each call whether to show the rate dialog, using launch count and first-launch time
 * kept in the rate_reminder preferences. The thresholds come from the two setters and should be
 * set before showIfNeeded runs. The stored done flag stops all later checks, and Rate and No
 * thanks both set it through end().
 */
package com.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.base.activity.MainActivity;
import com.bdapplab.mobilevatcal.R;

/**
 * Counts launches and, once enough launches and days have passed since the first, asks the user
 * to rate the app. Rate and No thanks end the reminders for good; Later only closes the dialog.
 */
public class RateReminder {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final MainActivity activity;

    private final SharedPreferences prefs;

    /**
     * Defaults to 0, so if neither setter is called the first launch already passes both checks: 1
     * >= 0 launches and 0 >= 0 ms elapsed.
     */
    private int daysUntilPrompt;

    private int launchesUntilPrompt;

    public RateReminder(MainActivity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("rate_reminder", Context.MODE_PRIVATE);
    }

    public void setDaysUntilPrompt(int days) {
        daysUntilPrompt = days;
    }

    public void setLaunchesUntilPrompt(int launches) {
        launchesUntilPrompt = launches;
    }

    public void showIfNeeded() {
        if (prefs.getBoolean("done", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        int launches = prefs.getInt("launches", 0) + 1;
        // The first call finds no stored time, takes now and writes it, so first_launch stays
        // fixed from then on.
        long firstLaunch = prefs.getLong("first_launch", now);
        prefs.edit().putInt("launches", launches).putLong("first_launch", firstLaunch).apply();
        // DAY_MILLIS is a long, so the product is computed in long. With 5 launches and 2 days,
        // the fifth launch prompts only if 172800000 ms have passed since first_launch.
        if (launches >= launchesUntilPrompt && now - firstLaunch >= daysUntilPrompt * DAY_MILLIS) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.rate_title)
                    .setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate_yes, (dialog, which) -> {
                        // Marked done before the store page opens, so the reminder stays off even
                        // if the user leaves the app there.
                        end();
                        activity.openStorePage();
                    })
                    .setNeutralButton(R.string.rate_later, null)
                    .setNegativeButton(R.string.rate_no, (dialog, which) -> end())
                    .show();
        }
    }

    private void end() {
        prefs.edit().putBoolean("done", true).apply();
    }
}
