/*
 * Base for binding delegates that build the binding by calling the generated class's static
 * bind(View) on a view the subclass selects.
 */
package com.gardenor.puresocle.utils

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class ReflectionViewBindingProperty<in R, T : ViewBinding>(
    private val bindingClass: Class<T>
) : ViewBindingProperty<R, T>() {

    override fun bindView(thisRef: R): T {
        @Suppress("UNCHECKED_CAST")
        return bindingClass
            .requireMethod("bind", View::class.java)
            .invoke(null, getView(thisRef)) as T
    }

    protected abstract fun getView(thisRef: R): View
}
