/*
 * Keeps the base URL and one Api instance in static fields guarded by the class lock. get() builds
 * the OkHttp and Retrofit stack only when none is cached, and setBaseUrl drops the cached one so
 * the next get() rebuilds it.
 */
package com.gardenor.puresoclesdk.api.classic;

import android.app.Application;
import android.content.Context;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.api.PureSocleApiInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client behind Api.get(). The base URL is the string resource
 * puresocle_api_base_url, read from the context given to init(Context) (or, before that, from the
 * running Application); setBaseUrl(String) replaces it, e.g. in tests.
 */
public final class ApiClient {

    private static final int CONNECT_TIMEOUT_MILLIS = 30 * 1000;
    private static final int READ_TIMEOUT_MILLIS = 20 * 1000;

    private static String sBaseUrl;
    private static Api sApi;

    private ApiClient() {
    }

    public static synchronized void init(Context context) {
        // A URL already set, by setBaseUrl or an earlier init, is kept.
        if (sBaseUrl == null) {
            setBaseUrl(context.getString(R.string.puresocle_api_base_url));
        }
    }

    public static synchronized void setBaseUrl(String baseUrl) {
        // Retrofit rejects a base URL without a trailing slash, so one is added when missing: a
        // base ending in v2 becomes v2/.
        sBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        // Dropping the instance makes the next get() rebuild against the new URL.
        sApi = null;
    }

    public static synchronized String getBaseUrl() {
        if (sBaseUrl == null) {
            Context application = currentApplication();
            if (application == null) {
                throw new IllegalStateException("ApiClient.init(Context) was not called");
            }
            // The class lock is reentrant, so calling the synchronized init from here does not
            // block.
            init(application);
        }
        return sBaseUrl;
    }

    static synchronized Api get() {
        if (sApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .addInterceptor(new PureSocleApiInterceptor())
                    .build();
            sApi = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return sApi;
    }

    private static Context currentApplication() {
        try {
            // Reads the running Application through reflection. Any failure, as on a plain JVM,
            // gives null, and getBaseUrl then throws.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
