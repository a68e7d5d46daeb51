/*
 * Builds the exit confirmation from the promoted app list saved at show time, listing the app
 * names as items. Picking an item opens that app's store page, Yes finishes the activity and No
 * only closes the dialog. With no saved list there are no items, just the two buttons.
 */
package com.extended.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.base.activity.MainActivity;
import com.bdapplab.mobilevatcal.R;
import com.extended.retrofit.data.AppInfo;
import com.extended.retrofit.data.AppListStore;

import java.util.List;

/**
 * Exit prompt that also lists the stored promoted apps; tapping one opens its store page.
 */
public class PromoExitDialog {

    private final Activity activity;

    public PromoExitDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final List<AppInfo> apps = new AppListStore(activity).getAll();
        String[] names = new String[apps.size()];
        // names is index-aligned with apps, so the item index passed to the click handler picks
        // the matching package.
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tv_exit_app_message)
                .setItems(names, (dialog, which) ->
                        MainActivity.openStorePage(activity, apps.get(which).packageName))
                .setPositiveButton(R.string.tv_exit_app_yes, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.tv_exit_app_no, null)
                .show();
    }
}
