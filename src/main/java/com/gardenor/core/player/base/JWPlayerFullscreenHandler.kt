/*
 * Adapts JW Player's FullscreenHandler callbacks to the base handler. Fullscreen requests set the
 * `fullscreen` property, which triggers rotation, bar and layout changes. The rotation permission
 * decides whether the orientation listener runs.
 */
package com.gardenor.core.player.base

import android.app.Activity
import android.view.ViewGroup
import com.longtailvideo.jwplayer.fullscreen.FullscreenHandler

class JWPlayerFullscreenHandler(activity: Activity, resizableViewId: Int) : AbstractFullscreenHandler(activity, resizableViewId), FullscreenHandler {

    private var allowRotation = true

    /**
     * When rotation is not allowed, the listener is disabled instead of enabled, so any forced
     * orientation stays in place.
     */
    override fun doRotationListener() {
        if (allowRotation) super.doRotationListener() else super.onPause()
    }

    /**
     * Passing allowRotation means resume re-enables the listener only when rotation is allowed.
     */
    override fun onResume() = onCustomResume(allowRotation)

    override fun onAllowRotationChanged(allowRotation: Boolean) {
        // The flag is stored before doRotationListener runs, because the override reads it.
        this.allowRotation = allowRotation
        doRotationListener()
    }

    override fun onFullscreenRequested() { fullscreen = true }

    override fun onFullscreenExitRequested() { fullscreen = false }

    // unused
    override fun setUseFullscreenLayoutFlags(useParams: Boolean) {}
    override fun updateLayoutParams(params: ViewGroup.LayoutParams) {}
}
