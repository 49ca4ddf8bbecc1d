package com.gardenor.analytics.logging

import okhttp3.HttpUrl
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The log server API: hits are posted as a JSON array to the server address.
 */
internal interface Service {

    @POST
    fun sendHits(@Url baseUrl: HttpUrl, @Body hits: List<Hit>): Call<Unit>
}
