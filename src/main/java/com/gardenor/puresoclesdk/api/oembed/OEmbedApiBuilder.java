/*
 * Builds the OkHttp client and the Retrofit service used for oEmbed calls. createHttpClient sets
 * connect and read timeouts, adds a logging interceptor and then OEmbedApiInterceptor, and
 * attaches a disk cache only when a cache directory is given. createGlobalApi wraps any such
 * client in Retrofit with an RxJava call adapter and a Gson converter, so IoEmbedApi methods can
 * declare RxJava return types and get parsed JSON.
 */
package com.gardenor.puresoclesdk.api.oembed;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OEmbedApiBuilder {
    /**
     * 1048576 bytes is 1 MiB, the size the response cache is capped at.
     */
    public static final int HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 1048576;
    public static final int CONNECT_TIMEOUT_MILLIS = 30 * 1000;
    public static final int READ_TIMEOUT_MILLIS = 20 * 1000;

    public static OkHttpClient createHttpClient(File cacheDir) {
        OkHttpClient.Builder builderInit = new OkHttpClient.Builder();

        OkHttpClient.Builder builder = builderInit.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor log nothing. Because it is added first, raising the
        // level would show the URL before format=json is appended.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);
        builder.addInterceptor(new OEmbedApiInterceptor());
        // With a null directory the client is built with no response cache at all.
        if (cacheDir != null) {
            File httpResponseCacheDir = new File(cacheDir, "OEmbedResponseCache");
            Cache responseCache = new Cache(httpResponseCacheDir, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
            builder.cache(responseCache);
        }
        return builder.build();
    }


    public static IoEmbedApi createGlobalApi(OkHttpClient client) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.fakedomain.com")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(IoEmbedApi.class);
    }
}
