/*
 * Hosts a Dailymotion web player in the shared PlayerFragment flow: setupPlayer inflates the
 * layout, keeps its PlayerWebView and returns a DailymotionPlayerInterface wrapping it, and
 * playerView hands back that same view.
 */
package com.gardenor.core.player.dailymotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dailymotion.android.player.sdk.PlayerWebView
import com.gardenor.core.player.DailymotionPlayerInterface
import com.gardenor.core.player.PlayerFragment
import com.gardenor.core.player.PlayerInterface
import com.gardenor.core.playerwrapper.databinding.DailymotionViewBinding

class DailymotionPlayerFragment : PlayerFragment() {

    private lateinit var playerView: PlayerWebView

    override fun setupPlayer(inflater: LayoutInflater, container: ViewGroup?): PlayerInterface {
        // The layout is inflated without attaching it to the container; only the player view is
        // kept from the binding.
        playerView = DailymotionViewBinding.inflate(inflater, container, false).player
        return DailymotionPlayerInterface(playerView)
    }

    override fun playerView(): View = playerView

    /**
     * Order matters here: isPlaying must be read before super.switchToMode, because after the
     * switch the player would report that it is stopped.
     */
    override fun switchToMode(mode: String) {
        // Switching modes stops playback, so resume it if it was running
        val playing = playerInterface.isPlaying()
        super.switchToMode(mode)

        if (playing) playerInterface.play()
    }
}
