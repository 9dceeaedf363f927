package com.corelibs.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stands in for the outside com.corelibs framework: builds the Retrofit services that
 * BasePresenter.getApi hands out. The app calls init once with the base URL; every service path is
 * relative to it. Replies are parsed with Gson and returned as RxJava 1 Observables.
 */
public class ApiFactory {

    private static Retrofit retrofit;

    /** Points every service created afterwards at baseUrl, which must end with '/'. */
    public static void init(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
