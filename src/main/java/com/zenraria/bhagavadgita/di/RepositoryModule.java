package com.zenraria.bhagavadgita.di;

import com.zenraria.bhagavadgita.network.ApiInterface;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API client. The base URL is read from the "api.base.url" system property when
 * Retrofit is built, so a run can point it at another server.
 */
public class RepositoryModule {

    OkHttpClient providesHTTPClient() {
        return new OkHttpClient.Builder().build();
    }

    Retrofit providesRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.example/BhagavadGita/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    ApiInterface providesApiInterface(Retrofit retrofit) {
        return retrofit.create(ApiInterface.class);
    }
}
