/*
 * Data-binding helpers: one sets a TextView typeface from a font resource, and the other derives
 * an ObservableBoolean from an ObservableInt.
 */
package com.gardenor.core.player.extension

import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

fun TextView.setFont(@FontRes fontResId: Int) {
    typeface = ResourcesCompat.getFont(context, fontResId)
}

/**
 * The int is passed as a dependency, so the boolean notifies when the int changes, and get reruns
 * the predicate each time; for example, check { it > 0 } over 3 gives true.
 */
fun ObservableInt.check(predicate: (Int) -> Boolean): ObservableBoolean =
    object : ObservableBoolean(this) {
        override fun get() = predicate(this@check.get())
    }
