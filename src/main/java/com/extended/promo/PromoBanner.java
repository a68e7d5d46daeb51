package com.extended.promo;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.activity.MainActivity;
import com.extended.retrofit.data.AppInfo;
import com.extended.retrofit.data.AppListStore;

import java.util.List;
import java.util.Random;

/**
 * Shows one stored promoted app by name in the promo container; a tap opens its store page.
 */
public class PromoBanner {

    /** Set by PromoLoader once a non-empty app list has been loaded. */
    public static volatile boolean enabled;

    private static final Random RANDOM = new Random();

    private final Activity activity;

    private final LinearLayout container;

    private final AppListStore store;

    public PromoBanner(Activity activity, LinearLayout container, AppListStore store) {
        this.activity = activity;
        this.container = container;
        this.store = store;
    }

    public void show() {
        List<AppInfo> apps = store.getAll();
        final AppInfo app = apps.get(RANDOM.nextInt(apps.size()));
        TextView view = new TextView(activity);
        view.setText(app.name);
        view.setOnClickListener(v -> MainActivity.openStorePage(activity, app.packageName));
        container.removeAllViews();
        container.addView(view);
        container.setVisibility(View.VISIBLE);
    }
}
