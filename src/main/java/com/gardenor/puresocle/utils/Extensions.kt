/*
 * Small shared helpers: a main-thread test, a reflective method lookup that throws instead of
 * returning null, a non-null window accessor for dialogs, and visibility changes animated with a
 * fade.
 */
package com.gardenor.puresocle.utils

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.gardenor.util.primitives.ReflectionUtil
import java.lang.reflect.Method

fun isInMainThread(): Boolean {
    // The looper references are compared by identity; a thread with no Looper gets null here and
    // so reports false.
    return Looper.myLooper() === Looper.getMainLooper()
}

/**
 * Because the function is inline, lazyMsg is only evaluated when the check fails, and check then
 * throws IllegalStateException.
 */
inline fun checkMainThread(lazyMsg: () -> Any = { "Current thread is not the main thread" }) {
    check(isInMainThread(), lazyMsg)
}

fun Class<*>.requireMethod(methodName: String, vararg parameterTypes: Class<*>): Method =
        ReflectionUtil.getMethod(this, methodName, *parameterTypes) ?: throw IllegalArgumentException(
            if (parameterTypes.isEmpty()) {
                "Method $methodName does not exist in class $simpleName"
            } else {
                // For example, a missing bind(View) produces "Method bind with parameters of class
                // (View) does not exist in class ...".
                val parameters = parameterTypes.joinToString(transform = Class<*>::getSimpleName)
                "Method $methodName with parameters of class ($parameters) does not exist in class $simpleName"
            }
        )
fun Dialog.requireWindow(): Window = requireNotNull(window) { "Dialog has no window" }

fun View.fadeIn(layout: ViewGroup, duration: Long = 600) {
    val transition = Fade()
    transition.duration = duration
    transition.addTarget(this)
    try {
        // The delayed transition must begin before visibility changes so it records the start
        // state. If it throws, the trace is printed and the view still becomes visible, just
        // without the fade.
        TransitionManager.beginDelayedTransition(layout, transition)
    }
    catch (e:Exception)
    {
        e.printStackTrace()
    }
    visibility = View.VISIBLE
}

fun View.fadeOut(layout: ViewGroup, duration: Long = 600){
    val transition = Fade()
    transition.duration = duration
    transition.addTarget(this)
    try {
        // As in fadeIn, visibility still changes to GONE if the transition cannot start.
        TransitionManager.beginDelayedTransition(layout, transition)
    }
    catch (e:Exception)
    {
        e.printStackTrace()
    }
    visibility = View.GONE
}
