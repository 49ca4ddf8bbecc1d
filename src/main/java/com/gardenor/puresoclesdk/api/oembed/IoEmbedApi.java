package com.gardenor.puresoclesdk.api.oembed;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * oEmbed lookups: asks a provider's oEmbed endpoint (full URL) for the embed data of one content
 * URL. The answer is the provider's JSON (type, html, title, thumbnail_url...).
 */
public interface IoEmbedApi {

    @GET
    Observable<JsonObject> oEmbed(@Url String endpoint, @Query("url") String contentUrl);
}
