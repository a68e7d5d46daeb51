/*
 * Builds a Retrofit client from the promo_base_url string and asks for the app list
 * asynchronously. A successful reply with a body is saved through AppListStore, and then
 * PromoBanner.enabled is set. Errors are only logged.
 */
package com.extended.promo;

import android.app.Activity;
import android.content.Context;

import com.base.util.Logger;
import com.bdapplab.mobilevatcal.R;
import com.extended.retrofit.PromoApi;
import com.extended.retrofit.data.AppInfo;
import com.extended.retrofit.data.AppListStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the promoted apps from the promo server, stores them and turns the promos on when
 * the list is not empty. A failed fetch changes nothing.
 */
public class PromoLoader {

    public void load(Activity activity) {
        // The callback keeps only the application context, so it holds no reference to the
        // activity.
        final Context context = activity.getApplicationContext();
        final AppListStore store = new AppListStore(context);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(activity.getString(R.string.promo_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(PromoApi.class).getApps().enqueue(new Callback<List<AppInfo>>() {
            @Override
            public void onResponse(Call<List<AppInfo>> call, Response<List<AppInfo>> response) {
                List<AppInfo> apps = response.body();
                // A non-2xx reply or a missing body is logged with its HTTP code, and the store
                // and flag keep their old values.
                if (!response.isSuccessful() || apps == null) {
                    Logger.log(context, "Promo list not loaded: HTTP " + response.code());
                    return;
                }
                // An empty list is still saved, replacing any earlier one, but it leaves the flag
                // false.
                store.save(apps);
                PromoBanner.enabled = !apps.isEmpty();
            }

            @Override
            public void onFailure(Call<List<AppInfo>> call, Throwable t) {
                Logger.log(context, "Promo list not loaded: " + t);
            }
        });
    }
}
