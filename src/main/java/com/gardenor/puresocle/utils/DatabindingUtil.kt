/*
 * Gives activities, fragments and dialog fragments a `by viewBinding()` delegate. The reified T
 * hands the binding class to the matching property class, so callers never pass the class
 * themselves.
 */
@file:JvmName("DatabindingUtil")

package com.gardenor.puresocle.utils

import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

inline fun <A : ComponentActivity, reified T : ViewBinding> A.viewBinding(@IdRes rootViewId: Int): ReadOnlyProperty<A, T> =
        ActivityViewBindingProperty(T::class.java, rootViewId)

inline fun <F : Fragment, reified T : ViewBinding> F.viewBinding(): ReadOnlyProperty<F, T> =
        FragmentViewBindingProperty(T::class.java)

/**
 * rootViewId defaults to 0, which is passed through unchanged to the dialog property.
 */
inline fun <DF : DialogFragment, reified T : ViewBinding> DF.viewBinding(@IdRes rootViewId: Int = 0): ReadOnlyProperty<DF, T> =
        DialogFragmentViewBindingProperty(T::class.java, rootViewId)
