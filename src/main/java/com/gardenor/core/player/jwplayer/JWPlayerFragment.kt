/*
 * Hosts a JW Player view in the shared PlayerFragment flow. setupPlayer inflates the layout and
 * keeps the JWPlayerView. It installs a fullscreen handler tied to the activity and the
 * player_container id, and registers a lifecycle observer on the fragment's view lifecycle. It
 * then returns a JWPlayerInterface wrapping the view, and playerView returns that same view.
 */
package com.gardenor.core.player.jwplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.longtailvideo.jwplayer.JWPlayerView
import com.gardenor.core.player.JWPlayerInterface
import com.gardenor.core.player.PlayerFragment
import com.gardenor.core.player.PlayerInterface
import com.gardenor.core.player.base.JWPlayerFullscreenHandler
import com.gardenor.core.playerwrapper.R
import com.gardenor.core.playerwrapper.databinding.JwplayerViewBinding

class JWPlayerFragment : PlayerFragment() {

    /**
     * This is assigned in setupPlayer; calling playerView before that throws.
     */
    private lateinit var jwPlayerView: JWPlayerView

    override fun setupPlayer(inflater: LayoutInflater, container: ViewGroup?): PlayerInterface {
        jwPlayerView = JwplayerViewBinding.inflate(inflater, container, false).jwplayer.apply {
            setFullscreenHandler(JWPlayerFullscreenHandler(requireActivity(), R.id.player_container))
        }
        // The observer forwards this fragment's view lifecycle events to the player, so those player
        // methods aren't called by hand.
        viewLifecycleOwner.lifecycle.addObserver(JWPlayerLifecycleObserver(jwPlayerView))
        return JWPlayerInterface(jwPlayerView)
    }

    override fun playerView(): View = jwPlayerView
}
