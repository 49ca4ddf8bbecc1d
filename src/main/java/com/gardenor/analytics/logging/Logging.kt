package com.gardenor.analytics.logging

import androidx.annotation.Keep
import androidx.annotation.WorkerThread

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.gardenor.analytics.R
import com.gardenor.analytics.TagManager

import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.Json

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Allows to log a tag onto a remote server.<br></br>
 * The server address is a mandatory string resource <BR></BR>
 * Uri scheme must be [HttpUrl.Companion.get] compliant (eg. http://www.example.example)<br></br>
 * - R.string.analytics_logging_address_server
 */
object Logging {
    private const val TAG = "Logging"
    private const val TIMEOUT_SECONDS = 15L
    private val json by lazy {
        Json { ignoreUnknownKeys = true }
    }
    /**
     * Retrofit needs a base URL to build. Each request passes host as sendHits' baseUrl instead.
     */
    private val service: Service by lazy {
        Retrofit.Builder()
            .baseUrl("http://www.example.com/")
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build(),
            )
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(Service::class.java)
    }
    /**
     * This stays null until setHost parses a URL. log() never calls getHost(), so host must be set
     * first.
     */
    private var host: HttpUrl? = null

    /**
     * This is a one-shot flag that the first failure clears. setHost turns it back on for each new
     * host.
     */
    @JvmField
    var isErrorLogged = true

    /**
     * Log a tag onto a server.
     *
     * @param hit Analytic tag to log.
     */
    @WorkerThread
    @JvmStatic
    @Keep
    fun log(hit: Hit) {
        // A null host makes requireNotNull throw IllegalArgumentException. The catch below handles
        // it and the hit is dropped.
        try {
            service.sendHits(
                baseUrl = requireNotNull(host),
                hits = listOf(hit),
            ).enqueue(
                object : Callback<Unit> {
                    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                        // Only the first unsuccessful response after the flag was set clears it.
                        if (!response.isSuccessful && isErrorLogged) {
                            isErrorLogged = false
                        }
                    }

                    override fun onFailure(call: Call<Unit>, t: Throwable) {
                        if (isErrorLogged) {
                            isErrorLogged = false
                        }
                    }
                },
            )
        } catch (e: Exception) {
            if (isErrorLogged) {
                isErrorLogged = false
            }
        }
    }

    /**
     * Get remote server address.
     *
     * @return Logging host.
     */
    @JvmStatic
    fun getHost() = host?.toString() ?: run {
        // The resource is read only while host is null. If parsing fails, host stays null and the
        // next call reads it again. The raw string is returned without the added slash.
        val url = TagManager.context.getString(R.string.analytics_logging_address_server)
        setHost(url)
        url
    }

    /**
     * Set remote server address.
     *
     * @param host Remote server address.
     */
    @JvmStatic
    fun setHost(host: String) {
        // The flag is reset before parsing, so a bad URL clears it again. An empty string makes
        // last() throw, which leaves host null.
        this.host = try {
            isErrorLogged = true
            // The base URL must end with a slash
            (if (host.last() != '/') "$host/" else host).toHttpUrl()
        } catch (e: Exception) {
            if (isErrorLogged) {
                isErrorLogged = false
            }
            null
        }
    }
}
