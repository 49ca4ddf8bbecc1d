package com.gardenor.puresocle.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * A property delegate for a [ViewBinding] property in a Fragment, bound to the fragment's view.
 * Instead of using this directly, use the delegate function [Fragment.viewBinding].
 */
class FragmentViewBindingProperty<in F : Fragment, T : ViewBinding>(
    bindingClass: Class<T>
) : ReflectionViewBindingProperty<F, T>(bindingClass) {

    // The binding is dropped when the fragment's view is destroyed, not the fragment itself.
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner = thisRef.viewLifecycleOwner

    // Throws when the fragment has no view yet, so read the property from onViewCreated on.
    override fun getView(thisRef: F): View = thisRef.requireView()
}
