/*
 * Logs a visited screen as a Batch "visited_page" event with the screen name attached.
 */
package com.gardenor.puresocle.utils

import com.batch.android.Batch

object BatchUtil {
    fun tagScreen(screen: String) {
        Batch.User.trackEvent("visited_page", screen)
    }
}
