/*
 * Adapts ReflectionViewBindingProperty to a ComponentActivity: the activity is its own lifecycle
 * owner, and the bound view is the one with id rootViewId.
 */
package com.gardenor.puresocle.utils

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding

class ActivityViewBindingProperty<A : ComponentActivity, T : ViewBinding>(
    bindingClass: Class<T>,
    private val rootViewId: Int
) : ReflectionViewBindingProperty<A, T>(bindingClass) {
    override fun getLifecycleOwner(thisRef: A) = thisRef

    /**
     * requireViewById throws if the activity has no view with that id.
     */
    override fun getView(thisRef: A) = ActivityCompat.requireViewById<View>(thisRef, rootViewId)
}
