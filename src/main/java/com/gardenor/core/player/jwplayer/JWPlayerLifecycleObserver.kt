/*
 * Forwards a lifecycle owner's start, resume, pause, stop and destroy events to a JWPlayerView.
 * Resume and pause are passed on only while handlePause is true, and callers can change that flag
 * at runtime. Start, stop and destroy are passed on in every case.
 */
package com.gardenor.core.player.jwplayer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.longtailvideo.jwplayer.JWPlayerView
import com.gardenor.core.crash.EasyCrash

class JWPlayerLifecycleObserver(
    private val player: JWPlayerView,
    var handlePause: Boolean = true
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        if (handlePause) player.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (handlePause) {
            // A failure in the player's onPause is logged through EasyCrash instead of being
            // rethrown, so lifecycle dispatch carries on.
            try {
                player.onPause()
            } catch (e: Exception) {
                EasyCrash.logException(
                    "JWPlayerLifecycleObserver",
                    "JWP onPause exception",
                    e
                )
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        player.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        player.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player.onDestroy()
    }
}
