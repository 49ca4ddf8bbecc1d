/*
 * Gives builders a shared fluent API: each param overload stores one value in the single params
 * Bundle and returns this, cast to the subtype B, so calls can be chained before a subclass sends
 * the Bundle in tag().
 */
package com.gardenor.analytics.firebase

import android.os.Bundle

@Suppress("UNCHECKED_CAST")
sealed class FABuilder<B: FABuilder<B>> {

    val params = Bundle()

    fun param(key: String, value: String): B {
        params.putString(key, value)
        return this as B
    }

    fun param(key: String, value: Int): B {
        params.putInt(key, value)
        return this as B
    }

    fun param(key: String, value: Float): B {
        params.putFloat(key, value)
        return this as B
    }

    fun param(key: String, value: Double): B {
        params.putDouble(key, value)
        return this as B
    }

    fun param(key: String, value: Boolean): B {
        params.putBoolean(key, value)
        return this as B
    }

    fun param(bundle: Bundle): B {
        // Keys already in params are replaced by those in the given bundle.
        params.putAll(bundle)
        return this as B
    }

    abstract fun tag()
}
