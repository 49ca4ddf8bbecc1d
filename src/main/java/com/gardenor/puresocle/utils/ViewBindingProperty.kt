/*
 * Caches one binding per delegate. The first main-thread read binds the view, then registers a
 * lifecycle observer on the owner chosen by the subclass, and later reads return the cache. On
 * destroy, the observer removes itself, passes the binding to the owner if it is a BindingCleaner,
 * and clears the cache so the next read binds again.
 */
package com.gardenor.puresocle.utils

import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class ViewBindingProperty<in R, T : ViewBinding> : ReadOnlyProperty<R, T> {
    private var viewBinding: T? = null
    private val cleaner = Cleaner()

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        // Reads from any other thread throw IllegalStateException.
        check(isInMainThread()) { "Current thread is not the main thread" }

        val viewBinding = viewBinding
        if (viewBinding != null) return viewBinding

        // It's important to clear the binding in case the parent lifecycle outlives the view one
        // because if we don't we might leak Views.
        cleaner.cleanable = thisRef as? BindingCleaner<T>
        getLifecycleOwner(thisRef).lifecycle.addObserver(cleaner)

        return bindView(thisRef).also { this.viewBinding = it }
    }

    @MainThread
    protected abstract fun bindView(thisRef: R): T

    @MainThread
    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    private inner class Cleaner : DefaultLifecycleObserver {
        var cleanable: BindingCleaner<T>? = null

        @CallSuper
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // onDestroy is only reached after a read that stored a binding, so viewBinding is
            // non-null here.
            cleanable?.onDestroyBinding(requireNotNull(viewBinding))
            cleanable = null
            viewBinding = null
        }
    }
}
