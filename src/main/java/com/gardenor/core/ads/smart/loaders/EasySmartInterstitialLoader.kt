/*
 * Loads and shows one interstitial through the Smart SDK's interstitial manager by turning its
 * listener callbacks into coroutines. doLoad suspends until the manager reports loaded or failed,
 * stores the returned ad element and sets adLoadState to true only when the status is READY.
 * doShow works only after a load has stored an element, and it returns a callbackFlow that emits
 * Shown and then Closed. The manager is built lazily and is shared by loading, showing and
 * onDestroy. Each phase sets its own listener on it and clears that listener when the phase ends.
 */
package com.gardenor.core.ads.smart.loaders

import android.content.Context

import androidx.activity.ComponentActivity

import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.model.SASAdStatus
import com.smartadserver.android.library.ui.SASInterstitialManager
import com.gardenor.core.ads.exceptions.EasyNoArgsException
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader
import com.gardenor.core.ads.smart.helpers.EasySASInterstitialListener
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.gardenor.core.ads.smart.models.EasySmartArgs
import com.gardenor.core.ads.smart.views.EasySASInterstitialManager
import com.gardenor.util.coroutines.offerCatching

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow

class EasySmartInterstitialLoader(private val context: Context, override val args: EasySmartArgs) : EasyInterstitialLoader<EasySmartArgs>(context) {
    /**
     * Starts false and is set true only in the READY branch of doLoad; exposed to callers as
     * adLoaded.
     */
    internal val adLoadState = MutableStateFlow(false)

    override var adLoaded: Flow<Boolean> = adLoadState

    /**
     * Passed to the manager at the start of each doLoad, so a handler set after a load takes
     * effect only on the next load.
     */
    private var adClickHandler: EasySASAdClickHandler<EasySASInterstitialManager.EasySASInterstitialView>? = null

    fun getAdClickHandler() = adClickHandler

    fun setAdClickHandler(adClickHandler: EasySASAdClickHandler<EasySASInterstitialManager.EasySASInterstitialView>?) {
        this.adClickHandler = adClickHandler
    }

    /**
     * The manager and its placement, built from args, are created on first access rather than at
     * construction.
     */
    private val interstitialManagerLazy = lazy {
        EasySASInterstitialManager(context, args.toSASAdPlacement())
    }

    internal val interstitialManager get() = interstitialManagerLazy.value

    private var adElement: SASAdElement? = null

    override suspend fun doLoad() {
        // Fails before the manager is touched when args lack the required data.
        if (!args.isRequiredDataSet()) throw EasyNoArgsException()
        interstitialManager.let {
            it.reset()
            it.setAdClickHandler(adClickHandler)
            try {
                // Exactly one of the two callbacks resumes the continuation, and each one clears
                // the listener first so that a later callback cannot resume it again.
                val loadedAdElement = suspendCoroutine<SASAdElement?> { continuation ->
                    interstitialManager.setInterstitialListener(object : EasySASInterstitialListener() {
                        override fun onInterstitialAdLoaded(interstitialManager: SASInterstitialManager, adElement: SASAdElement?) {
                            interstitialManager.setInterstitialListener(null)
                            when (interstitialManager.adStatus) {
                                // An ad that is unavailable or expired resumes with null, so
                                // doLoad returns normally, adElement becomes null and doShow then
                                // returns null.
                                SASAdStatus.NOT_AVAILABLE, SASAdStatus.EXPIRED -> continuation.resume(null)
                                SASAdStatus.READY -> {
                                    continuation.resume(adElement)
                                    adLoadState.value = true
                                }
                                else -> error("This state should not be possible here")
                            }
                        }

                        override fun onInterstitialAdFailedToLoad(interstitialManager: SASInterstitialManager, e: Exception?) {
                            interstitialManager.setInterstitialListener(null)
                            // A failure that carries an exception rethrows it out of
                            // suspendCoroutine into the catch below; a failure with a null
                            // exception is treated like no ad.
                            e?.let { continuation.resumeWithException(it) } ?: continuation.resume(null)
                        }
                    })
                    interstitialManager.loadAd()
                }
                interstitialManager.setInterstitialListener(null)
                // Replaces any element from an earlier load, including with null.
                adElement = loadedAdElement
            } catch (e: Exception) {
                interstitialManager.close()
                interstitialManager.setInterstitialListener(null)
                throw e
            } catch (e: Throwable) {
                interstitialManager.setInterstitialListener(null)
                throw e
            }
        }
    }

    /**
     * Null when no element is stored, so no flow is produced for the caller to collect.
     */
    override fun doShow(activity: ComponentActivity) = adElement?.let { adElement ->
        callbackFlow {
            interstitialManager.setInterstitialListener(object : EasySASInterstitialListener() {
                // Stays null when the ad reports a negative duration, so no timer runs.
                private var timeoutJob: Job? = null

                private fun close(interstitialManager: SASInterstitialManager) {
                    (interstitialManager as? EasySASInterstitialManager)?.close()
                    timeoutJob?.cancel()
                }

                override fun onInterstitialAdShown(interstitialManager: SASInterstitialManager) {
                    offerCatching(EasyInterstitialLoader.State.Shown)
                    val duration = adElement.adDuration
                    // For example, an adDuration of 5000 gives a 5000 ms delay, after which Closed
                    // is emitted and the flow ends even if the ad is never dismissed.
                    if (duration >= 0) {
                        // Ends the flow once the ad duration has elapsed
                        timeoutJob = launch {
                            delay(duration.toLong())
                            offerCatching(EasyInterstitialLoader.State.Closed())
                            this@callbackFlow.close()
                        }
                    }
                }

                override fun onInterstitialAdDismissed(interstitialManager: SASInterstitialManager) {
                    // If the timer has already completed, Closed was already sent, so a later
                    // dismissal sends nothing. With no timer at all the check passes, because null
                    // is not true.
                    if (timeoutJob?.isCompleted != true) {
                        close(interstitialManager)
                        offerCatching(EasyInterstitialLoader.State.Closed())
                        this@callbackFlow.close()
                    }
                }

                override fun onInterstitialAdFailedToShow(interstitialManager: SASInterstitialManager, e: Exception?) {
                    close(interstitialManager)
                    // A show failure is reported to collectors as Closed carrying the exception
                    // instead of being thrown.
                    offerCatching(EasyInterstitialLoader.State.Closed(e))
                    this@callbackFlow.close()
                }
            })
            // Called only after the listener is in place, so the show callbacks reach this flow.
            interstitialManager.show()
            // Keeps the flow open until one of the callbacks closes it or the collector cancels;
            // either way the listener is removed.
            awaitClose { interstitialManager.setInterstitialListener(null) }
        }
    }

    /**
     * Goes through the lazy property, so it builds the manager if no load or show has done so yet.
     */
    override fun onDestroy() {
        interstitialManager.onDestroy()
    }
}
