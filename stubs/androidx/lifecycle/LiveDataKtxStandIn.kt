// Stand-in for androidx.lifecycle:lifecycle-livedata-ktx (not served by Maven Central): only the
// members the project calls — the liveData { emit(..) } builder (util/resource/ImageProcessingResult.kt)
// and the LiveData.switchMap / LiveData.map extensions (ImageProcessingResult.kt,
// core/player/vm/VideoCellVM.kt), the last two over the served Transformations class.
@file:JvmName("LiveDataKtxStandIn")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Receiver of the [liveData] block: [emit] sets the value of the LiveData. */
interface LiveDataScope<T> {
    suspend fun emit(value: T)
}

/**
 * A LiveData whose values come from [block], run (once, on the main thread) when the LiveData
 * first gets an active observer.
 */
fun <T> liveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = BlockLiveData(block)

private class BlockLiveData<T>(private val block: suspend LiveDataScope<T>.() -> Unit) : MediatorLiveData<T>() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var job: Job? = null

    override fun onActive() {
        super.onActive()
        if (job != null) return
        job = scope.launch {
            block(object : LiveDataScope<T> {
                override suspend fun emit(value: T) = withContext(Dispatchers.Main.immediate) {
                    this@BlockLiveData.value = value
                }
            })
        }
    }
}

/** The LiveData given by [transform] for the latest value of this one (Transformations.switchMap). */
inline fun <X, Y> LiveData<X>.switchMap(crossinline transform: (X) -> LiveData<Y>): LiveData<Y> =
    Transformations.switchMap(this) { transform(it) }

/** This LiveData's values passed through [transform] (Transformations.map). */
inline fun <X, Y> LiveData<X>.map(crossinline transform: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { transform(it) }
