package com.gardenor.core.player.utils

import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each new value once: observers registered after the value was consumed
 * do not receive it again (events such as clicks or dialog closes).
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}

/**
 * Sets the value on the main thread, or posts it from any other thread.
 */
fun <D> SingleLiveEvent<D>.changeValue(value: D) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}
