/*
 * Completes an Ad Manager request builder by passing it through the optional prebid adapter and
 * then any non-null criteo adapters from the args. A callback entry point runs this in a coroutine
 * and hands the finished builder to the listener on the main dispatcher.
 */
package com.gardenor.core.ads.google.dfp.adapters

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

interface EasyAdRequestAdapter {

    interface Listener {
        fun onRequestCompleted(adRequestBuilder: AdManagerAdRequest.Builder)
    }

    suspend fun completeRequest(
        adRequestBuilder: AdManagerAdRequest.Builder,
        args: EasyDfpArgs,
    ): AdManagerAdRequest.Builder

    companion object {
        @JvmStatic
        @JvmOverloads
        fun completeRequest(
            scope: CoroutineScope = GlobalScope,
            args: EasyDfpArgs,
            listener: Listener,
        ) {
            scope.launch {
                val adRequestBuilder = completeRequest(args)
                // Only the listener call is moved to Main; the adapter work runs on the scope's
                // own context.
                withContext(Dispatchers.Main) {
                    listener.onRequestCompleted(adRequestBuilder)
                }
            }
        }

        suspend fun completeRequest(
            args: EasyDfpArgs,
        ): AdManagerAdRequest.Builder {
            // Each adapter in turn completes the builder returned by the previous one
            return buildList<EasyAdRequestAdapter> {
                args.prebidAdapter?.let { add(it) }
                // Null entries are skipped; with no adapters, fold returns args.adRequestBuilder
                // unchanged.
                args.criteoAdapters?.filterNotNullTo(this)
            }.fold(initial = args.adRequestBuilder) { requestBuilder, adapter ->
                adapter.completeRequest(adRequestBuilder = requestBuilder, args)
            }
        }
    }
}
