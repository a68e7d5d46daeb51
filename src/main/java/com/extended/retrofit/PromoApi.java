package com.extended.retrofit;

import com.extended.retrofit.data.AppInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The promo server's API: the list of promoted apps.
 */
public interface PromoApi {

    @GET("apps")
    Call<List<AppInfo>> getApps();
}
