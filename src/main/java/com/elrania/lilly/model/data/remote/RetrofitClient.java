/*
 * Builds and caches one Retrofit instance backed by a default OkHttpClient, an RxJava call adapter
 * and a lenient Gson converter.
 */
package com.elrania.lilly.model.data.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit = null;
    /**
     * Only the first successful call uses baseUrl; later calls return the cached instance whatever
     * URL they pass. If building throws, the stack trace is printed and null is returned with
     * nothing cached, so the next call tries again.
     */
    public static Retrofit getClient(String baseUrl){
        try {
            if (retrofit == null) {
                OkHttpClient client = new OkHttpClient();
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                 retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return retrofit;
    }
}
