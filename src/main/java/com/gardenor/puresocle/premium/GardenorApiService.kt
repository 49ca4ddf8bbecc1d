package com.gardenor.puresocle.premium

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Billing API used by [PremiumManager] to verify a purchase: an account check-in gives a token,
 * which authorises the validation of the purchase.
 */
interface GardenorApiService {

    @POST("account/checkin")
    fun checkIn(@Body checkIn: AccountCheckIn): Call<AccountCheckInResponse>

    /** [authorization] is "Bearer <check-in token>". */
    @POST("iap/validate")
    fun validade(@Header("Authorization") authorization: String, @Body validate: IapValidate): Call<IapValidateResponse>
}
