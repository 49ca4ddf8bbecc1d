/*
 * OkHttp application interceptor that rebuilds each outgoing request URL through setFormat, which
 * appends format=json, then passes the rebuilt request on down the chain. Subclasses can override
 * setFormat to change the added parameter.
 */
package com.gardenor.puresoclesdk.api.oembed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OEmbedApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl httpUrl = chain.request().url();
        HttpUrl.Builder httpBuilder = httpUrl.newBuilder();

        setFormat(httpBuilder);

        Request request = chain.request().newBuilder().url(httpBuilder.build()).build();

        return chain.proceed(request);
    }

    protected void setFormat(HttpUrl.Builder httpBuilder) throws UnsupportedEncodingException {
        // This appends rather than replaces, so a URL that already carries format gets a second
        // value.
        httpBuilder.addEncodedQueryParameter("format", "json");
    }
}
