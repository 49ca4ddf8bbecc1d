package com.gardenor.core.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.gardenor.core.player.PlayerFragment

/**
 * Container that hosts the player view for one mode (dedicated, embed or pip). The player view is
 * moved from one container to another when the mode changes.
 */
class PlayerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Moves the player's root view out of this container into [target]. Nothing happens without a
     * target, when the target is this container or before the player view exists.
     */
    fun changePlayerContainer(target: PlayerContainerView?, playerFragment: PlayerFragment) {
        if (target == null || target === this) return
        val playerRoot = playerFragment.view ?: return
        (playerRoot.parent as? ViewGroup)?.removeView(playerRoot)
        target.addView(playerRoot, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
