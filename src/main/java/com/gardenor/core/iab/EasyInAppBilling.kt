package com.gardenor.core.iab

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import java.util.Collections

/**
 * Google Play Billing wrapper. It connects to Play at creation, loads the owned purchases and
 * subscriptions, and keeps only those that [security] accepts: a sku is owned only once its
 * purchase was verified. Without Play (no billing service) nothing is owned.
 *
 * @param merchantId the merchant (publisher) id of the Play account, kept with the purchases.
 */
class EasyInAppBilling(
    context: Context,
    val merchantId: String,
    private val security: IBillingSecurity,
) : PurchasesUpdatedListener, BillingClientStateListener {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val ownedProducts: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val ownedSubscriptions: MutableSet<String> = Collections.synchronizedSet(HashSet())

    private val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    init {
        try {
            billingClient.startConnection(this)
        } catch (e: RuntimeException) {
            // Play's library can refuse to start (e.g. a platform that rejects its receiver):
            // billing is then unavailable and nothing is owned.
            Log.w(TAG, "billing cannot start", e)
        }
    }

    /** True when [sku] is a one-time product bought and verified. */
    fun isPurchased(sku: String): Boolean = ownedProducts.contains(sku)

    /** True when [sku] is a subscription running and verified. */
    fun isSubscribed(sku: String): Boolean = ownedSubscriptions.contains(sku)

    /**
     * Opens the Play purchase screen of the subscription [sku].
     *
     * @return false when billing is unavailable (not connected) or there is no activity.
     */
    fun subscribe(activity: Activity?, sku: String): Boolean {
        if (activity == null || !billingClient.isReady) {
            Log.w(TAG, "subscribe($sku): billing not available")
            return false
        }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(sku))
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.querySkuDetailsAsync(params) { result, details ->
            val skuDetails = details?.firstOrNull { it.sku == sku }
            if (result.responseCode != BillingClient.BillingResponseCode.OK || skuDetails == null) {
                Log.w(TAG, "subscribe($sku): no details (${result.debugMessage})")
                return@querySkuDetailsAsync
            }
            mainHandler.post {
                if (!activity.isFinishing) {
                    billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
                }
            }
        }
        return true
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "billing unavailable: ${result.responseCode} ${result.debugMessage}")
            return
        }
        refreshPurchases(BillingClient.SkuType.SUBS)
        refreshPurchases(BillingClient.SkuType.INAPP)
    }

    override fun onBillingServiceDisconnected() {
        // Play closed the connection: the owned lists are kept until the next successful query.
        Log.w(TAG, "billing service disconnected")
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // A purchase flow is only opened for subscriptions.
            purchases.forEach { handlePurchase(it, ownedSubscriptions) }
        }
    }

    private fun refreshPurchases(skuType: String) {
        val target = if (skuType == BillingClient.SkuType.SUBS) ownedSubscriptions else ownedProducts
        billingClient.queryPurchasesAsync(skuType) { result, purchases ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync
            // Play's list is the truth: a subscription that lapsed is no longer owned.
            val current = purchases.flatMap { it.skus }.toSet()
            target.retainAll(current)
            purchases.forEach { handlePurchase(it, target) }
        }
    }

    private fun handlePurchase(purchase: Purchase, target: MutableSet<String>) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        for (sku in purchase.skus) {
            security.verifyPurchaseSignature(sku, purchase.originalJson, purchase.signature, object : IBillingSignatureResponse {
                override fun onSuccess() {
                    target.add(sku)
                    acknowledge(purchase)
                }

                override fun onFailure() {
                    target.remove(sku)
                }
            })
        }
    }

    private fun acknowledge(purchase: Purchase) {
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { result ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                Log.w(TAG, "acknowledge failed: ${result.debugMessage}")
            }
        }
    }

    private companion object {
        const val TAG = "EasyInAppBilling"
    }
}
