package com.gardenor.puresocle.utils

import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * A property delegate for a [ViewBinding] property in a DialogFragment.
 * Instead of using this directly, you can use the delegate function for [ViewBinding], [DialogFragment.viewBinding].
 * @param DF A [DialogFragment] with a view binding property.
 * @param T A [ViewBinding] to produce.
 * @property rootViewId The id of the root view of the DialogFragment window.
 * Default id is 0, and the DialogFragment window's decor view is used in that case.
 */
class DialogFragmentViewBindingProperty<in DF : DialogFragment, T : ViewBinding>(
    bindingClass: Class<T>,
    @IdRes private val rootViewId: Int = 0
) : ReflectionViewBindingProperty<DF, T>(bindingClass) {

    override fun getLifecycleOwner(thisRef: DF): LifecycleOwner {
        // The binding is dropped when the fragment's view lifecycle is destroyed, or the
        // fragment's own when it has no content view.
        return if (thisRef.view != null) thisRef.viewLifecycleOwner else thisRef
    }

    override fun getView(thisRef: DF): View {
        // This throws if the dialog or its window does not exist yet, so read the property only
        // after the dialog is created.
        val window = thisRef.requireDialog().requireWindow()
        val initialView = window.decorView

        if (rootViewId == 0) return initialView
        // This throws if no view under the decor view has rootViewId.
        return ViewCompat.requireViewById(initialView, rootViewId)
    }
}
