@file:JvmName("Preferences")

package com.gardenor.util.application

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in the shared preferences file [prefsName] under [key]; reads give [default]
 * while nothing is stored. Writes are applied asynchronously.
 */
private class PrefDelegate<T>(
    private val preferences: (Any?) -> SharedPreferences,
    private val read: SharedPreferences.() -> T,
    private val write: SharedPreferences.Editor.(T) -> Unit,
) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = preferences(thisRef).read()
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        preferences(thisRef).edit().apply { write(value) }.apply()
}

fun Context.boolPref(prefsName: String, key: String, default: Boolean = false): ReadWriteProperty<Any?, Boolean> {
    val context = applicationContext ?: this
    return PrefDelegate(
        { context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) },
        { getBoolean(key, default) },
        { putBoolean(key, it) },
    )
}

fun Context.intPref(prefsName: String, key: String, default: Int = 0): ReadWriteProperty<Any?, Int> {
    val context = applicationContext ?: this
    return PrefDelegate(
        { context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) },
        { getInt(key, default) },
        { putInt(key, it) },
    )
}

/**
 * A String? property of a Context, Fragment or View, stored in [prefsName] under [key]. The context
 * is taken from the owner at each access, so a fragment property can be declared before the
 * fragment is attached (but only read or written once it is). Writing null removes the key.
 */
fun stringPref(prefsName: String, key: String, default: String? = null): ReadWriteProperty<Any?, String?> =
    PrefDelegate(
        { owner -> ownerContext(owner).getSharedPreferences(prefsName, Context.MODE_PRIVATE) },
        { getString(key, default) },
        { if (it == null) remove(key) else putString(key, it) },
    )

private fun ownerContext(owner: Any?): Context = when (owner) {
    is Context -> owner
    is Fragment -> owner.requireContext()
    is View -> owner.context
    else -> throw IllegalStateException("No context for a preference property of $owner")
}
