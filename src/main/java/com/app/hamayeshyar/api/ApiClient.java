package com.app.hamayeshyar.api;

import android.os.Handler;
import android.os.Looper;

import com.app.hamayeshyar.util.Vars;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance on Vars.apiURL. The Gson converter serves the Call&lt;JsonElement&gt; endpoints,
 * and answers are handed to the main thread, where every API wrapper touches views and dialogs.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getApiClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Vars.apiURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
