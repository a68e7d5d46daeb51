/*
 * Reads and writes the whole list at once through Gson under the single key apps.
 */
package com.extended.retrofit.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last promoted app list across launches, as JSON in the app's SharedPreferences.
 */
public class AppListStore {

    private static final String KEY_APPS = "apps";

    private final SharedPreferences prefs;

    public AppListStore(Context context) {
        prefs = context.getSharedPreferences("promo_apps", Context.MODE_PRIVATE);
    }

    public List<AppInfo> getAll() {
        String json = prefs.getString(KEY_APPS, null);
        if (json == null) {
            // Nothing saved yet gives an empty list rather than null.
            return new ArrayList<>();
        }
        // The TypeToken keeps the AppInfo element type, which a plain List class would lose.
        return new Gson().fromJson(json, new TypeToken<List<AppInfo>>() {}.getType());
    }

    public void save(List<AppInfo> apps) {
        // apply writes in the background, but a later getAll already sees the new value.
        prefs.edit().putString(KEY_APPS, new Gson().toJson(apps)).apply();
    }
}
