package com.gardenor.core.ads.interstitial.loaders

import android.content.Context
import androidx.activity.ComponentActivity
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformWhile

/**
 * Coroutine-style interstitial of one network: [load] fetches the ad, [show] displays it and
 * emits [State.Shown] then [State.Closed].
 */
abstract class EasyInterstitialLoader<A : EasyInterstitialArgs>(context: Context) {
    abstract val args: A

    /** True once an ad is ready to show. */
    abstract val adLoaded: Flow<Boolean>

    /** Last load error, null when the last load succeeded or found no fill. */
    var lastError: Throwable? = null
        private set

    /** Fetches the ad; a no fill leaves [adLoaded] false, an error throws. */
    protected abstract suspend fun doLoad()

    /** Shows the loaded ad; null when there is none. */
    protected abstract fun doShow(activity: ComponentActivity): Flow<State>?

    /**
     * Loads the ad. Returns true when an ad is ready; errors are kept in [lastError] and give false.
     */
    suspend fun load(): Boolean {
        lastError = null
        try {
            doLoad()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            lastError = e
            return false
        }
        return adLoaded.first()
    }

    /**
     * Shows the loaded ad. The flow ends after [State.Closed]; without an ad it emits only Closed.
     */
    fun show(activity: ComponentActivity): Flow<State> =
        (doShow(activity) ?: flowOf(State.Closed())).transformWhile { state ->
            emit(state)
            state !is State.Closed
        }

    open fun onDestroy() {}

    sealed class State {
        object Shown : State()
        class Closed(val error: Throwable? = null) : State()
    }
}
