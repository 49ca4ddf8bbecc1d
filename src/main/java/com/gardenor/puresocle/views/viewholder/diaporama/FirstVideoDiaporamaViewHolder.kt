/*
 * Binds the first cell of a vertical slideshow, which plays a video through a player held by the
 * activity. Each bind first resets the cell's overlays. On the first bind it builds the player
 * with this cell's view as the embedded surface. On later binds it moves the running player into
 * this cell's view. The holder is then kept out of recycling.
 */
package com.gardenor.puresocle.views.viewholder.diaporama

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.gardenor.core.player.PlayerFragment
import com.gardenor.core.player.model.PlayerConfig
import com.gardenor.core.player.view.PlayerContainerView
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity
import com.gardenor.puresoclesdk.model.`object`.Media
import java.lang.ref.WeakReference

/**
 * The activity is held weakly. The player fragment and the two extra containers are handed to the
 * player, along with this cell's own playerView.
 */
class FirstVideoDiaporamaViewHolder(private val activityRef: WeakReference<VerticalDiaporamaActivity>, itemView: View, var playerFragment: PlayerFragment, var pipView: PlayerContainerView, var dedicatedView: PlayerContainerView) : RecyclerView.ViewHolder(itemView) {
    private val videoIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.videoIcon) }
    val playerView: PlayerContainerView by lazy { itemView.findViewById<PlayerContainerView>(R.id.playerView) }
    private val layoutImageDiapo by lazy { itemView.findViewById<ConstraintLayout>(R.id.layoutImageDiapo) }

    private val banner by lazy { itemView.findViewById<FrameLayout>(R.id.publisherAdViewCellDiapo) }
    private val native by lazy { itemView.findViewById<NativeAdView>(R.id.unifiedNativeViewCellDiapo) }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(media: Media) {
        // init some views
        layoutImageDiapo.visibility = View.VISIBLE
        // Both ad slots in the shared layout are hidden, so this cell only shows the video
        // content.
        banner.visibility = View.GONE
        native.visibility = View.GONE
        videoIcon.visibility = View.INVISIBLE


        // This branch decides whether the player is built or moved. On the first path the player
        // starts embedded in playerView, plays muted and unmutes when switched to the dedicated
        // view. Each get()!! expects the activity to still be reachable.
        if (activityRef.get()!!.isPlayerReady().not()) {
            playerFragment.initPlayer(PlayerConfig.Builder()
                    .setStartingMode("embed")
                    .setAutoPlay(true)
                    .setMuteAtStart(true)
                    .setUnMuteOnDedicatedOpen(true)
                    .setDedicatedView(dedicatedView)
                    .hasVideoList(false, false)
                    .setEmbedView(playerView)
                    .setPipView(pipView)
                    .build(), activityRef.get()!!, this.activityRef.get()!!.supportFragmentManager)

            // The media to load is passed only here. The else branch hands the player a new
            // container but no media.
            activityRef.get()!!.setVideoToLoad(media)

        } else {
            try {
                // If moving the player fails, the exception is printed and swallowed, so the bind
                // still completes.
                playerFragment.changeModePlayerContainer("embed", playerView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Keeping this holder out of the recycle pool stops its playerView from being rebound to
        // another item.
        setIsRecyclable(false)

    }
}
