/*
 * Rewrites each outgoing request to add HTTP basic credentials when the host is one of two named
 * API hosts. Requests to any other host proceed unchanged.
 */
package com.gardenor.puresoclesdk.api;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PureSocleApiInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        HttpUrl url = chain.request().url();
        Request.Builder builder = chain.request().newBuilder().url(url);

        // Host matching is exact, so subdomains of these hosts do not receive the header.
        if("fr.beta-api.example".equals(url.host()) || "fr.preprod-api.example".equals(url.host())) {
            builder.addHeader("Authorization", Credentials.basic("USERNAME_PLACEHOLDER","PASSWORD_PLACEHOLDER"));
        }

        getClass().getName();
        String logUrl = "URL : "+url;

        return chain.proceed(builder.build());
    }
}
