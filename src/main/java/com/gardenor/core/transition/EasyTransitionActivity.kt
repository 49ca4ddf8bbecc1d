package com.gardenor.core.transition

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gardenor.core.transition.delegates.EasyTransitionActivityDelegate

/**
 * Activity that hands shared element transition state to an [EasyTransitionActivityDelegate]
 * before creation and on saving instance state, when [enableSharedElementTransition] is true.
 */
open class EasyTransitionActivity : AppCompatActivity() {

    /**
     * Lazy so an overridden getEasyTransitionDelegate is called at first use rather than during
     * construction, before subclass state exists.
     */
    private val transitionDelegate by lazy { getEasyTransitionDelegate() }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (enableSharedElementTransition()) {
            // Runs before super.onCreate so the delegate acts ahead of the framework's creation
            // work; moving it later changes that order.
            transitionDelegate.beforeOnCreate(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (enableSharedElementTransition()) {
            transitionDelegate.onSaveInstanceState(this)
        }
    }

    protected open fun getEasyTransitionDelegate(): EasyTransitionActivityDelegate = EasyTransitionActivityDelegate()

    /**
     * Returning false skips both delegate calls.
     */
    protected open fun enableSharedElementTransition(): Boolean = true
}
