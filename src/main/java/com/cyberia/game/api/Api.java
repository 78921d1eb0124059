/*
 * Lazily builds one Retrofit-backed ApiService and returns that same instance on every later call.
 */
package com.cyberia.game.api;

import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：服务器地址取自 res/values 的 api_base_url（以 "/" 结尾）
 */
public class Api {
    private static ApiService apiService;

    public static ApiService getDefault() {
        // GameApplication.onCreate must have run first, because the base URL is read through the
        // application context.
        if (apiService == null) {
            // A connection attempt fails after 10 seconds, and a read fails after 20 seconds
            // without data.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            // Gson turns JSON bodies into the bean classes, and the RxJava adapter lets service
            // methods return Observables that RxSubscriber can consume.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(GameApplication.getAppContext().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
