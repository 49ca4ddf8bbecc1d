package com.gardenor.puresocle.utils

import androidx.viewbinding.ViewBinding

/**
 * Implemented by the owner of a [ViewBindingProperty] that must release what it set on the
 * binding's views (adapters, listeners) before the binding is dropped.
 */
interface BindingCleaner<T : ViewBinding> {
    fun onDestroyBinding(binding: T)
}
