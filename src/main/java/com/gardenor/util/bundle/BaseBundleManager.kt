package com.gardenor.util.bundle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Base of the typed argument builders. A subclass adds attachX (write a key into [getBundle], return
 * this) and extractX (read the key back) methods; this class moves the bundle in and out of intents,
 * activities and fragments.
 *
 * `new Manager().attachX(..).into(intent)` writes, `new Manager().from(activity).extractX()` reads.
 */
abstract class BaseBundleManager<T : BaseBundleManager<T>> {

    private var bundle: Bundle = Bundle()

    /**
     * The bundle that the attach and extract methods of the subclass write and read.
     */
    protected fun getBundle(): Bundle = bundle

    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    /**
     * Reads a copy of [source]; a null bundle leaves an empty one, whose extractions give defaults.
     */
    fun from(source: Bundle?): T {
        bundle = if (source == null) Bundle() else Bundle(source)
        return self()
    }

    /** Reads the extras of [intent]. */
    fun from(intent: Intent?): T = from(intent?.extras)

    /** Reads the extras of the intent that started [activity]. */
    fun from(activity: Activity?): T = from(activity?.intent)

    /** Reads the arguments of [fragment]. */
    fun from(fragment: Fragment?): T = from(fragment?.arguments)

    /** Adds the attached values to the extras of [intent]. */
    fun into(intent: Intent): T {
        intent.putExtras(bundle)
        return self()
    }

    /** Adds the attached values to [target]. */
    fun into(target: Bundle): T {
        target.putAll(bundle)
        return self()
    }

    /** Adds the attached values to the arguments of [fragment], keeping those already set. */
    fun into(fragment: Fragment): T {
        val arguments = fragment.arguments ?: Bundle()
        arguments.putAll(bundle)
        fragment.arguments = arguments
        return self()
    }
}
