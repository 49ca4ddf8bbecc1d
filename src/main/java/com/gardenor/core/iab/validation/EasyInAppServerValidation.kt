package com.gardenor.core.iab.validation

import android.content.Context
import com.gardenor.puremedia.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Server validation of in-app purchases: a check-in (app id and advertising id) gives a token,
 * then the receipts are sent with it. The server address is the setting
 * R.string.iab_validation_base_url.
 */
object EasyInAppServerValidation {

    internal val gson = Gson()

    private val client by lazy { OkHttpClient() }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    @Volatile
    private var baseUrl: String = ""

    /**
     * Checks the receipts ([datasAndSignatures]: purchase JSON to signature) for the app [appId]
     * in the background; [listener] gets the answer on the main thread.
     */
    @JvmStatic
    fun validateMultiple(
        context: Context,
        appId: String,
        datasAndSignatures: Map<String, String>,
        listener: InAppServerValidationListener?,
    ) {
        val appContext = context.applicationContext
        baseUrl = appContext.getString(R.string.iab_validation_base_url)
        scope.launch { validateMultipleInApp(appContext, appId, datasAndSignatures, listener) }
    }

    /** Null when the advertising id cannot be read (no Play services, limited tracking...). */
    internal fun getAdvertisingId(context: Context): String? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    } catch (e: Exception) {
        null
    }

    internal fun checkIn(body: CheckInBody): CheckInResponse =
        post("checkin", gson.toJson(body), null).use { parseCheckInResponse(it) }

    internal fun callValidationMultiple(datasAndSignatures: Map<String, String>, checkIn: CheckInResponse): InAppValidateResponse {
        val token = checkIn.token ?: throw IOException("Check-in gave no token")
        return post("validate", callValidationMultipleReceiptJson(datasAndSignatures), token)
            .use { parseInAppValidateResponse(it) }
    }

    /** The body of a successful answer; an HTTP error or an empty answer throws. */
    internal fun requireSuccessfulBody(response: Response): ResponseBody {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
        return response.body ?: throw IOException("Empty answer")
    }

    private fun post(path: String, json: String, token: String?): Response {
        val builder = Request.Builder()
            .url(baseUrl.trimEnd('/') + "/" + path)
            .post(json.toRequestBody(jsonType))
        if (token != null) builder.header("Authorization", "Bearer $token")
        return client.newCall(builder.build()).execute()
    }
}
