/*
 * Tracks whether the user owns any premium product through an in-app billing wrapper and caches
 * the answer in private shared preferences. One instance is shared through the synchronized
 * companion get, and construction registers it for app state changes so each return to the
 * foreground recomputes premium status. Purchase signatures are checked remotely in two chained
 * asynchronous calls: a check-in that returns a token, then a validation request carrying the
 * purchase and its signature, after which the billing listener hears success or failure.
 * initDeviceId must run before any verification, or the check-in sends the empty initial id.
 */
package com.gardenor.puresocle.premium

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Log
import com.google.gson.Gson
import com.gardenor.core.application.managers.EasyApplicationStateManager
import com.gardenor.core.iab.EasyInAppBilling
import com.gardenor.core.iab.IBillingSecurity
import com.gardenor.core.iab.IBillingSignatureResponse
import com.gardenor.puresocle.R
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PremiumManager private constructor(context: Context): IBillingSecurity, EasyApplicationStateManager.EasyApplicationStateListener {

    val TAG = "PremiumManager"

    /**
     * Holds "" from construction until initDeviceId replaces it with the stored or freshly read
     * id.
     */
    private var deviceId: String?

    private val mSharedPreferences: SharedPreferences
    val inAppBilling: EasyInAppBilling
    /**
     * Order matters: index 0 is monthly, 1 quarterly and 2 annual for the subscribe methods, so
     * the resource array needs at least three entries.
     */
    var mPremiumIds: Array<String>
    private val apiBaseUrl: String = context.getString(R.string.premium_api_base_url)

    @SuppressLint("HardwareIds")
    fun initDeviceId(activity: Activity) {
        // Reuse the stored id, otherwise read ANDROID_ID once and persist it
        deviceId = mSharedPreferences.getString(PREF_ANDROID_ID, null)
        // ANDROID_ID is read only when nothing is stored, so later runs reuse the persisted value.
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
            mSharedPreferences.edit().putString(PREF_ANDROID_ID, deviceId).apply()
        }
    }

    init {
        // This instance is handed to the billing wrapper as its IBillingSecurity implementation.
        inAppBilling = EasyInAppBilling(context, "MERCHANT_ID_PLACEHOLDER", this)
        mSharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        mPremiumIds = context.resources.getStringArray(R.array.premium_ids)
        deviceId = ""

        // After this registration, every foreground transition calls checkIsPremium.
        EasyApplicationStateManager.get(context).addStateListener(this)
    }

    override fun onBecameBackground() { }

    override fun onBecameForeground(toActivity: Activity, millisInBackground: Long) {
        checkIsPremium()
    }

    override fun verifyPurchaseSignature(productId: String, purchaseData: String, dataSignature: String, listener: IBillingSignatureResponse) {
        val interceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }


        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        val retrofit = Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        val service = retrofit.create(GardenorApiService::class.java)
        // A null device id is sent as an empty string.
        val checkIn = AccountCheckIn("CLIENT_ID_PLACEHOLDER", this.deviceId ?: "")
        val call = service.checkIn(checkIn)
        call?.enqueue(object : Callback<AccountCheckInResponse> {
            override fun onResponse(call: Call<AccountCheckInResponse>, response: retrofit2.Response<AccountCheckInResponse>) {
                if(response.isSuccessful) {
                    val accountCheckInResponse = response.body()
                    // The check-in token is sent with the Bearer prefix on the validation call.
                    val token = "Bearer ${accountCheckInResponse?.token}"
                    val gson = Gson()
                    // purchaseData is parsed into IapPurchase and then serialized again together
                    // with the signature, so the request carries that JSON text inside
                    // IapValidate.
                    var on: IapPurchase = Gson().fromJson(purchaseData, IapPurchase::class.java)

                    val body = gson.toJson(IapValidateBody(on, dataSignature))
                    val validate = IapValidate(body)
                    val call = service.validade(token, validate)
                    call?.enqueue(object : Callback<IapValidateResponse> {
                        override fun onResponse(call: Call<IapValidateResponse>, response: retrofit2.Response<IapValidateResponse>) {
                            val iapValidateResponse = response.body()
                            Log.d(TAG, "verifySignature::validade code ${response.code()}, error : ${iapValidateResponse?.error}   ${response.message()}")
                            // Both conditions are required: for example, HTTP 200 with error
                            // "expired" still ends in onFailure, while 200 with a null or empty
                            // error succeeds.
                            if(response.isSuccessful && response.body()?.error.isNullOrEmpty()) {
                                listener.onSuccess()
                            } else {
                                listener.onFailure()
                            }
                        }

                        override fun onFailure(call: Call<IapValidateResponse>, t: Throwable) {
                            Log.e(TAG, "verifySignature::validade error : ${t.message}")
                            listener.onFailure()
                        }
                    })
                } else {
                    // A non-2xx check-in stops the flow without trying validation.
                    Log.e(TAG, "verifySignature::checkIn code")
                    listener.onFailure()
                }
            }

            // A transport failure on either call reports onFailure, so the listener gets exactly
            // one answer.
            override fun onFailure(call: Call<AccountCheckInResponse>, t: Throwable) {
                Log.e(TAG, "verifySignature::checkIn error : ${t.message}")
                listener.onFailure()
            }
        })
    }

    /**
     * Stops at the first id that is subscribed or purchased. An empty id array gives false, and
     * the result is always persisted.
     */
    fun checkIsPremium(): Boolean {
        var isPremium = false
        for (id in mPremiumIds) {
            if (inAppBilling.isSubscribed(id) || inAppBilling.isPurchased(id)) {
                isPremium = true
                break
            }
        }

        savePremiumInfo(isPremium)

        return isPremium
    }

    fun savePremiumInfo(premium: Boolean) {
        val editor = mSharedPreferences.edit().putBoolean(IS_PREMIUM, premium)
        // Setting this flag makes later forceRefreshPremiumIfNecessary calls skip their check.
        editor.putBoolean(PREMIUM_HAS_BEEN_FORCED_TO_REFRESH, true)
        editor.apply()
    }

    fun subscribeToMonthly(activity: Activity?): Boolean {
        return inAppBilling.subscribe(activity, mPremiumIds[0])
    }

    fun subscribeToQuarterly(activity: Activity?): Boolean {
        return inAppBilling.subscribe(activity, mPremiumIds[1])
    }

    fun subscribeToAnnualy(activity: Activity?): Boolean {
        return inAppBilling.subscribe(activity, mPremiumIds[2])
    }

    companion object {

        private const val PREFS_NAME = "premium"
        private const val IS_PREMIUM = "isPremium"
        private const val PREMIUM_HAS_BEEN_FORCED_TO_REFRESH = "premiumHasBeenForceToRefresh"
        private const val PREF_ANDROID_ID = "prefAndroidId"

        @SuppressLint("StaticFieldLeak")
        private var sInstance: PremiumManager? = null

        /**
         * Created lazily from the first caller's context, which the singleton then keeps.
         */
        @JvmStatic
        @Synchronized operator fun get(context: Context): PremiumManager {

            if (sInstance == null) {
                sInstance = PremiumManager(context)
            }
            return sInstance!!
        }

        @JvmStatic
        fun isPremium(context: Context): Boolean {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(IS_PREMIUM, false)
        }

        @JvmStatic
        fun forceRefreshPremiumIfNecessary(context: Context) {
            // True after any savePremiumInfo call, so the forced check runs at most until the
            // first save.
            val hasBeenForced = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getBoolean(PREMIUM_HAS_BEEN_FORCED_TO_REFRESH, false)
            if (!hasBeenForced) {
                get(context).checkIsPremium()
            }
        }
    }
}
